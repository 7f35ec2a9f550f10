/*
 * Shows an image from a local path in TouchImageFragment's web view. It makes the web view
 * visible, hides the touch image view and the placeholder, passes the path to loadLocalImage, and
 * then hides the title view.
 */
package com.valtatix.tubar.views;

import android.view.View;

class FragmentPathRunnable implements Runnable {
    @Override
    public void run() {

        // Nothing changes unless both the web view and the touch image view exist.
        if (owner.fragment.webView != null
                && owner.fragment.touchImageView != null) {
            owner.fragment.webView.setVisibility(View.VISIBLE);
            owner.fragment.touchImageView.setVisibility(View.GONE);
            owner.fragment.placeholderView.setVisibility(View.GONE);
            owner.fragment.loadLocalImage(owner.fragment.webView, path);
            owner.fragment.titleView.setVisibility(View.GONE);

        }

    }

    private final String path;
    final FragmentPathCallback owner;

    FragmentPathRunnable(FragmentPathCallback fragmentpathcallback, String s) {
        super();
        this.owner = fragmentpathcallback;
        this.path = s;
    }
}
