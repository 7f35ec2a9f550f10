/*
 * Moves results of the enlarged-image load onto the fragment's handler. An error posts
 * ImageResetTask for the view, and a bitmap posts ImageBitmapTask with the software-layer flag.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class ImageEnlargeCallback implements ImageDisplayCallback {
    final EnlargeFragment fragment;

    ImageEnlargeCallback(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnlargeError(ImageView imageView) {
        fragment.handler.post(new ImageResetTask(this, imageView));
    }

    @Override
    public void setImageBitmap(ImageView imageView, Bitmap bitmap, int width, boolean refresh, boolean softwareLayer) {
        // Set immediately, before the posted task gets to run.
        fragment.loadPending = true;
        fragment.handler.post(new ImageBitmapTask(this, softwareLayer, imageView, bitmap));
    }
}
