/*
 * Main image callback for EditPictrueFragment. On success it posts ImageLoadedRunnable to show the
 * bitmap and size the layout. On error it posts ImageLoadErrorRunnable to show the logo. Both are
 * skipped when getActivity returns null.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

/* Image load callback */
class ImageLoadCallback
implements ImageDisplayCallback {

    /* Parent fragment */
    final EditPictrueFragment fragment;

    /*
     * Constructor
     */
    ImageLoadCallback(EditPictrueFragment fragment)
    {
        this.fragment = fragment;
    } /* ImageLoadCallback */

    @Override
    public void onEnlargeError(final ImageView view)
    {
        Activity activity = fragment.getActivity();
        // A null activity means the fragment is detached, so nothing is queued and the error is
        // dropped.
        if (activity != null) {
            fragment.handler.post(
                    new ImageLoadErrorRunnable(this, view));
        }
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
        // Same guard for the success path. The defaultId and hasAnim arguments are ignored.
        if (activity != null) {
            fragment.handler.post(
                    new ImageLoadedRunnable(this, fromCache, view, bitmap));
        }
    }

}
