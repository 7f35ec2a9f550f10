/*
 * Receives the second, thumbCache-loaded bitmap that ImageBitmapTask requests. While the fragment
 * is attached, it posts a BackgroundSetTask with the view and bitmap to the fragment's handler.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class ImageBitmapCallback implements ImageDisplayCallback {
    final ImageBitmapTask task;

    ImageBitmapCallback(ImageBitmapTask task) {
        this.task = task;
    }

    /**
     * Load errors for this second image are ignored.
     */
    @Override
    public void onEnlargeError(ImageView imageView) {
    }

    @Override
    public void setImageBitmap(final ImageView imageView, final Bitmap bitmap, final int width, final boolean b, boolean softwareLayer) {
        if (task.callback.fragment.getActivity() != null) {
            task.callback.fragment.handler.post(new BackgroundSetTask(this, imageView, bitmap));
        }
    }
}
