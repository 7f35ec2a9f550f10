/*
 * Ties player state to a refresh. On start it sets the player playing and swaps the pause button
 * for the stop button. On end it stops the player and swaps the buttons back.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.callback.RefreshCallback;

class FullscreenToggleCallback implements RefreshCallback {
    final EnlargeFragment fragment;

    FullscreenToggleCallback(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshStart() {
        // The buttons change only when a player exists and setPlaying returns true, so a refused
        // state change leaves the controls as they were.
        if ((null != this.fragment.player) && this.fragment.player.setPlaying(true)) {
            this.fragment.pauseButton.setVisibility(View.GONE);
            this.fragment.stopButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefreshEnd() {
        if ((null != this.fragment.player) && this.fragment.player.setPlaying(false)) {
            this.fragment.pauseButton.setVisibility(View.VISIBLE);
            this.fragment.stopButton.setVisibility(View.GONE);
        }
    }
}
