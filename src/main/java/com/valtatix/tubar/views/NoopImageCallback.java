/*
 * ImageDisplayCallback for EditPictrueFragment whose two methods both do nothing, so every load
 * result and error passed to it is discarded.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class NoopImageCallback
implements ImageDisplayCallback {

    /* Parent fragment */
    final EditPictrueFragment fragment;

    /*
     * Constructor
     */
    NoopImageCallback(EditPictrueFragment fragment)
    {
        this.fragment = fragment;
    } /* NoopImageCallback */

    @Override
    public void onEnlargeError(final ImageView view)
    {
        /* Do nothing */
    }

    /**
     * The view, bitmap and flags are ignored. Nothing is posted to the fragment's handler and no
     * recycling happens.
     */
    @Override
    public void setImageBitmap(
            ImageView view,
            final Bitmap bitmap,
            int defaultId,
            boolean hasAnim,
            final boolean fromCache)
    {
        /* Do nothing */
    }

}
