/*
 * Receives bitmaps from the image loader and posts each one to the grid adapter's handler as a
 * SetImageRunnable, so the ImageView is changed on the handler's thread. The size argument is not
 * used.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class ImageLoadCallback4 implements ImageDisplayCallback {
    final PictureGridAdapter owner;

    ImageLoadCallback4(PictureGridAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void setImageBitmap(ImageView imageView, Bitmap bitmap, int size, boolean noAnimation, boolean noFade) {
        this.owner.handler.post(new SetImageRunnable(this, noFade, imageView, bitmap, noAnimation));
    }

    /**
     * Enlarge errors are ignored.
     */
    @Override
    public void onEnlargeError(ImageView imageView) {
    }
}
