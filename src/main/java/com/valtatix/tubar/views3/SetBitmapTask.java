/*
 * Runnable that puts a bitmap into an ImageView on the handler's thread, recycling the view's
 * previous image first unless told to keep it.
 */
package com.valtatix.tubar.views3;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class SetBitmapTask implements Runnable {
    private final Bitmap bitmap;
    private final boolean keepOld;
    final ImageLoadCallback2 holder;
    private final ImageView imageView;

    SetBitmapTask(ImageLoadCallback2 holder, boolean stopOnFling, ImageView imageView, Bitmap bitmap) {
        this.holder = holder;
        this.keepOld = stopOnFling;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // keepOld carries the callback's stopOnFling flag. When it is false, DeviceHelper recycles
        // what the view currently holds before the new bitmap replaces it; when it is true, the
        // old image is left alone.
        if (!this.keepOld) {
            DeviceHelper.recycleImageView(this.imageView);
        }
        this.imageView.setImageBitmap(this.bitmap);
    }
}
