/*
 * Image callback whose success path only posts PreviewDoneRunnable. That runnable recycles the
 * view for results not taken from the cache. The bitmap is never set on the view here, and errors
 * are ignored.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class ImagePreviewCallback
implements ImageDisplayCallback  {

    /* Parent fragment */
    final EditPictrueFragment fragment;

    /*
     * Constructor
     */
    ImagePreviewCallback(EditPictrueFragment fragment)
    {
        this.fragment = fragment;
    } /* ImagePreviewCallback */

    @Override
    public void onEnlargeError(final ImageView view)
    {
        /* Do nothing */
    }

    @Override
    public void setImageBitmap(
            ImageView view,
            final Bitmap bitmap,
            int defaultId,
            boolean hasAnim,
            final boolean fromCache)
    {
        Activity activity = fragment.getActivity();
        // Nothing is posted when the fragment is detached. The bitmap itself is not handed to the
        // runnable.
        if (activity != null) {
            fragment.handler.post(
                    new PreviewDoneRunnable(this, fromCache, view));
        }
    }

}
