/*
 * Built with a PlayerCallback. It clears the paused flag and swaps the pause button for a stop
 * button that is left disabled.
 */
package com.valtatix.tubar.views;

import android.view.View;

class ResetPlayerTask implements Runnable {
    final PlayerCallback listener;

    ResetPlayerTask(PlayerCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.isPaused = false;
        listener.fragment.pauseButton.setVisibility(View.GONE);
        listener.fragment.stopButton.setVisibility(View.VISIBLE);
        listener.fragment.stopButton.setEnabled(false);
    }
}
