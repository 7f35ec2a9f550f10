/*
 * Reacts to a toggle on EditPictrueFragment. Opening loads the thumbnail while the fragment is
 * attached. Closing switches back from the web view to an empty picture view.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.view.View;

import com.valtatix.tubar.manager.callback.ToggleCallback;

/* Share state listener */
class ShareStateListener implements ToggleCallback {

    /* Parent fragment */
    final EditPictrueFragment fragment;

    /*
     * Constructor
     */
    ShareStateListener(EditPictrueFragment fragment)
    {
        this.fragment = fragment;
    } /* ShareStateListener */

    @Override
    public void onToggleOpen()
    {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            fragment.loadThumbnail();
        }
    }

    @Override
    public void onToggleClose()
    {
        // Both views must exist; otherwise closing changes nothing.
        if (fragment.pictureView != null && fragment.webView != null) {
            fragment.pictureView.setImageBitmap(null);
            fragment.pictureView.setVisibility(View.VISIBLE);
            fragment.webView.setVisibility(View.GONE);
            // Loading an empty URL and calling clearCache(true), which also removes disk cache
            // files, leaves no trace of the previous web image.
            fragment.webView.loadUrl("");
            fragment.webView.clearCache(true);
        }
    }

}
