/*
 * Shows an image from a local path in TouchImageFragment2's web view. It makes the web view
 * visible, hides the touch image view and the loading view, then passes the path to
 * loadLocalImage.
 */
package com.valtatix.tubar.views;

import android.view.View;

class Fragment2PathRunnable implements Runnable {
    @Override
    public void run() {

        // Nothing changes unless both the web view and the touch image view exist.
        if (owner.fragment.webView != null
                && owner.fragment.touchImageView != null) {
            owner.fragment.webView.setVisibility(View.VISIBLE);
            owner.fragment.touchImageView.setVisibility(View.GONE);
            owner.fragment.loadingView.setVisibility(View.GONE);
            owner.fragment.loadLocalImage(owner.fragment.webView, path);
        }

    }

    private final String path;
    final Fragment2PathCallback owner;

    Fragment2PathRunnable(Fragment2PathCallback Fragment2pathcallback, String s) {
        super();
        this.owner = Fragment2pathcallback;
        this.path = s;
    }
}
