/*
 * Image-display callback for the burn activity. It hands each bitmap to a SetBitmapTask posted on
 * the activity's handler, passing stopOnFling as the flag that decides whether the view's old
 * image is recycled. Enlarge errors are ignored.
 */
package com.valtatix.tubar.views3;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class ImageLoadCallback2 implements ImageDisplayCallback {
    final BurnPicActivity activity;

    ImageLoadCallback2(BurnPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setImageBitmap(ImageView imageView, Bitmap bitmap, int errorId, boolean needRecycle, boolean stopOnFling) {
        this.activity.handler.post(new SetBitmapTask(this, stopOnFling, imageView, bitmap));
    }

    @Override
    public void onEnlargeError(ImageView view) {
    }
}
