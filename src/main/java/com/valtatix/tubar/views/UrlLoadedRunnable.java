/*
 * Shows the path in the fragment's web view and hides the picture view.
 */
package com.valtatix.tubar.views;

import android.view.View;

class UrlLoadedRunnable
implements Runnable {

    /* Owner listener */
    final UrlLoadedListener owner;

    private final String path;

    UrlLoadedRunnable(UrlLoadedListener owner, String path)
    {
        this.owner = owner;
        this.path = path;
    } /* UrlLoadedRunnable */

    @Override
    public void run()
    {
        // When either view is null, nothing changes and the path is not loaded.
        if (owner.fragment.webView != null && owner.fragment.pictureView != null) {
            owner.fragment.webView.setVisibility(View.VISIBLE);
            owner.fragment.pictureView.setVisibility(View.GONE);
            owner.fragment.loadWebImage(path);
        }
    }

}
