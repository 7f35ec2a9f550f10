/*
 * Receives loader callbacks for ThreadAdapter and posts each bitmap as a ThreadImageUpdate on the
 * adapter's handler, with the share flag as the skip-prep flag. The what and fling values are
 * ignored, and so are enlarge errors.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class ThreadImageLoadListener implements ImageDisplayCallback {
    final ThreadAdapter adapter;

    ThreadImageLoadListener(ThreadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setImageBitmap(ImageView target, Bitmap bitmap, int what, boolean fling,  final boolean share) {
        adapter.handler.post(new ThreadImageUpdate(this, share, target, bitmap));
    }

    @Override
    public void onEnlargeError(ImageView coverView) {
    }
}
