/*
 * Receives image results for TouchImageFragment from the cache layer and posts each one to the
 * fragment's handler. Errors become a FragmentErrorRunnable and bitmaps become a
 * FragmentBitmapRunnable.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class FragmentImageCallback implements ImageDisplayCallback {

    @Override
    public void onEnlargeError(final ImageView bmv) {
        fragment.handler.post(new FragmentErrorRunnable(this, bmv));

    }

    @Override
    public void setImageBitmap(ImageView bmv, final Bitmap bmp,
                               final int gifId, final boolean isRegion, final boolean isCache) {

        // Only the bitmap and the cache flag are passed on; the runnable always draws into
        // touchImageView, whatever ImageView, gif id or region flag arrives here.
        fragment.handler.post(new FragmentBitmapRunnable(this, isCache, bmp));
    }

    FragmentImageCallback(final TouchImageFragment ref) {
        super();
        this.fragment = ref;
    }

    final TouchImageFragment fragment;
}
