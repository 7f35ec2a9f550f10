/*
 * Reacts to the fragment's toggle. Opening scrolls the comment list and loads the picture; closing
 * clears the picture and web views, returns to the preview state and hides the pause button.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.callback.ToggleCallback;

class ListScrollCallback implements ToggleCallback {
    final EnlargeFragment fragment;

    ListScrollCallback(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggleOpen() {
        // Places item 0 at 65 dp above the list top, so at density 2.0 the offset is -130 px.
        fragment.commentList.setSelectionFromTop(0, -(int) (65.0F * fragment.getResources().getDisplayMetrics().density));
        fragment.loadPicture();
    }

    @Override
    public void onToggleClose() {
        if (fragment.pictureView != null && fragment.webView != null) {
            fragment.pictureView.setImageDrawable(null);
            fragment.pictureView.setVisibility(View.VISIBLE);
            if (fragment.webView != null) {
                try {
                    // Loading an empty url and clearing the cache drop the shown page; failures
                    // are ignored so the web view is still hidden.
                    fragment.webView.loadUrl("");
                    fragment.webView.clearCache(true);
                } catch (Exception ignored) {
                }
                fragment.webView.setVisibility(View.GONE);
            }
        }
        fragment.resetToPreview();
        fragment.pauseButton.setVisibility(View.GONE);
    }
}
