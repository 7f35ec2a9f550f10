/*
 * Receives image-load results for ADFragment and hands the display work to the fragment's handler.
 * setImageBitmap wraps the view, bitmap and cache flag in a BitmapSetRunnable, while
 * onEnlargeError does nothing.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

/* Ad image load callback */
class AdImageLoadCallback
implements ImageDisplayCallback {

    /* Parent fragment */
    final ADFragment fragment;

    /*
     * Constructor
     */
    AdImageLoadCallback(ADFragment fragment)
    {
        this.fragment = fragment;
    } /* AdImageLoadCallback*/

    @Override
    public void onEnlargeError(final ImageView view)
    {

    }

    @Override
    public void setImageBitmap(
            ImageView view,
            final Bitmap bitmap,
            int defaultId,
            boolean hasAnim,
            final boolean fromCache)
    {
        // The bitmap is set later on the handler's thread, not on the calling thread. The
        // defaultId and hasAnim arguments are not passed on.
        fragment.handler.post(
                new BitmapSetRunnable(this, fromCache, view, bitmap));
    }

}
