/*
 * When a track starts, marks the fragment as not paused, enables the stop button again and hides
 * the player panel.
 */
package com.valtatix.tubar.views;

import android.view.View;

class ReadyUpdateTask implements Runnable {
    final PlayerCallback callback;

    ReadyUpdateTask(PlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.isPaused = false;
        callback.fragment.stopButton.setEnabled(true);
        callback.fragment.playerPanel.setVisibility(View.GONE);
    }
}
