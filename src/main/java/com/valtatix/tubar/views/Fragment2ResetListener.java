/*
 * Reacts to toggle events for TouchImageFragment2. Opening reloads the image. Closing empties and
 * hides the touch image view, shows the loading view, and hides the web view, blanking it with an
 * empty URL and clearing its cache.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.callback.ToggleCallback;

class Fragment2ResetListener implements ToggleCallback {

    @Override
    public void onToggleOpen() {
        fragment.reloadImage();
    }

    @Override
    public void onToggleClose() {
        // If either view is null, everything is left untouched.
        if (fragment.touchImageView == null || fragment.webView == null) {
            return;
        }

        fragment.touchImageView.setImageDrawable(null);
        fragment.touchImageView.setVisibility(View.GONE);

        fragment.loadingView.setVisibility(View.VISIBLE);

        fragment.webView.setVisibility(View.GONE);
        fragment.webView.loadUrl("");
        // The true argument makes WebView.clearCache delete the disk cache files as well as the
        // in-memory cache.
        fragment.webView.clearCache(true);
    }

    Fragment2ResetListener(final TouchImageFragment2 ref) {
        super();
        this.fragment = ref;
    }

    final TouchImageFragment2 fragment;
}
