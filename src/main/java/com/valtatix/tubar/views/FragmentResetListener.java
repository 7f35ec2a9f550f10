/*
 * Reacts to toggle events for TouchImageFragment. Opening calls loadImage. Closing empties and
 * hides the touch image view, shows the placeholder, and hides the web view, blanking it with an
 * empty URL and clearing its cache, including the disk files.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.callback.ToggleCallback;

class FragmentResetListener implements ToggleCallback {

    @Override
    public void onToggleOpen() {
        fragment.loadImage();
    }

    @Override
    public void onToggleClose() {

        // If either view is null, everything is left untouched.
        if (fragment.touchImageView == null || fragment.webView == null) {
            return;
        }

        fragment.touchImageView.setImageDrawable(null);
        fragment.touchImageView.setVisibility(View.GONE);

        fragment.placeholderView.setVisibility(View.VISIBLE);

        fragment.webView.setVisibility(View.GONE);
        fragment.webView.loadUrl("");
        fragment.webView.clearCache(true);
    }

    FragmentResetListener(TouchImageFragment touchimagefragment) {
        super();
        this.fragment = touchimagefragment;
    }

    final TouchImageFragment fragment;
}
