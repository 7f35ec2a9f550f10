/*
 * Receives loader callbacks for SearchResultAdapter and posts each bitmap as a SearchImageUpdate
 * on the adapter's handler. The share flag becomes the skip-prep flag and the fling flag becomes
 * the skip-fade flag; enlarge errors are ignored.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class SearchImageLoadListener implements ImageDisplayCallback {
    final SearchResultAdapter adapter;

    SearchImageLoadListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setImageBitmap(ImageView target, Bitmap bitmap, int what, boolean fling, final boolean share) {
        adapter.handler.post(new SearchImageUpdate(this, share, target, bitmap, fling));
    }

    @Override
    public void onEnlargeError(ImageView coverView) {

    }
}
