/*
 * Sets a loaded bitmap on an ImageView on MyView's handler thread. The recycle field holds the
 * isStaticImage flag from MyViewImageLoadCallback; when it is false, DeviceHelper.recycleImageView
 * runs on the view before the new bitmap is set.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class ImageSetTask implements Runnable {
    private final boolean recycle;
    private final ImageView imageView;
    final MyViewImageLoadCallback owner;
    private final Bitmap bitmap;

    ImageSetTask(MyViewImageLoadCallback callback, boolean recycle, ImageView imageView, Bitmap bitmap) {
        owner = callback;
        this.recycle = recycle;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (!recycle) {
            DeviceHelper.recycleImageView(imageView);
        }
        imageView.setImageBitmap(bitmap);
    }
}
