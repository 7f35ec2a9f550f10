/*
 * Receives loader callbacks for ImageListAdapter and posts each bitmap as an ImageListBitmapUpdate
 * on the adapter's handler. The share flag becomes the skip flag, and enlarge errors are ignored.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class ImageListLoadListener implements ImageDisplayCallback {
    final ImageListAdapter adapter;

    ImageListLoadListener(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setImageBitmap(ImageView target, Bitmap bitmap, int what, boolean fling,  final boolean share) {
        adapter.handler.post(new ImageListBitmapUpdate(this, share, target, bitmap));
    }

    @Override
    public void onEnlargeError(ImageView coverView) {
    }
}
