/*
 * Alternative image callback for EditPictrueFragment. It posts FallbackImageLoadedRunnable on
 * success and FallbackImageErrorRunnable on error, both to the fragment's handler.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

/* Image load fallback callback */
class ImageLoadFallbackCallback
implements ImageDisplayCallback {

    /* Parent fragment */
    final EditPictrueFragment fragment;

    /*
     * Constructor
     */
    ImageLoadFallbackCallback(EditPictrueFragment fragment)
    {
        this.fragment = fragment;
    } /* ImageLoadFallbackCallback */

    @Override
    public void onEnlargeError(final ImageView view) {
        // Unlike ImageLoadCallback, neither method checks getActivity first, so the runnables are
        // posted whether or not the fragment is attached.
        fragment.handler.post(new FallbackImageErrorRunnable(this, view));
    }

    @Override
    public void setImageBitmap(
            ImageView view,
            final Bitmap bitmap,
            int defaultId,
            boolean hasAnim,
            final boolean fromCache)
    {
        fragment.handler.post(
                new FallbackImageLoadedRunnable(this, fromCache, view, bitmap));
    }

}
