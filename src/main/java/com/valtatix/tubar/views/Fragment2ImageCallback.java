/*
 * Receives image results for TouchImageFragment2 from the cache layer and posts each one to the
 * fragment's handler, so the view changes run on that handler's thread. Errors become a
 * Fragment2ErrorRunnable and bitmaps become a Fragment2BitmapRunnable.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class Fragment2ImageCallback implements ImageDisplayCallback {

    @Override
    public void onEnlargeError(final ImageView bmv) {

        fragment.handler.post(new Fragment2ErrorRunnable(this, bmv));

    }

    @Override
    public void setImageBitmap(final ImageView bmv, final Bitmap bmp,
                               final int gifId, final boolean isRegion, final boolean isCache) {

        // Only the bitmap and the cache flag are passed on; the runnable always draws into the
        // fragment's touchImageView, whatever ImageView, gif id or region flag arrives here.
        fragment.handler.post(new Fragment2BitmapRunnable(this, isCache, bmp));
    }

    Fragment2ImageCallback(final TouchImageFragment2 ref) {
        super();
        this.fragment = ref;
    }

    final TouchImageFragment2 fragment;
}
