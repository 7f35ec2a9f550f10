/*
 * Carries PictureLoader2's display callbacks back to the grid. Each bitmap delivery is posted to
 * the adapter's handler as an ImageApplyTask, and enlarge errors are ignored.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class ImageLoadCallback2 implements ImageDisplayCallback {
    final ImageGridAdapter adapter;

    ImageLoadCallback2(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setImageBitmap(ImageView imageView, Bitmap bitmap, int order, boolean useGif, boolean fromUrl) {
        // fromUrl becomes the task's fromCache flag, so the old image is recycled only when
        // fromUrl is false.
        adapter.handler.post(new ImageApplyTask(this, fromUrl, imageView, bitmap));
    }

    @Override
    public void onEnlargeError(ImageView imageView) {
    }

}
