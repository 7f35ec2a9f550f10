/*
 * Puts the player controls back to their starting state when the playlist ends. The fragment is
 * marked paused, the pause button replaces the stop button, and stop is enabled again. Both seek
 * bar progress values and the current time label go to zero.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.util.DeviceHelper;

class ResetUpdateTask implements Runnable {
    final PlayerCallback callback;

    ResetUpdateTask(PlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.isPaused = true;
        this.callback.fragment.pauseButton.setVisibility(View.VISIBLE);
        callback.fragment.stopButton.setVisibility(View.GONE);
        callback.fragment.stopButton.setEnabled(true);
        callback.fragment.progressSeekBar.setProgress(0);
        callback.fragment.progressSeekBar.setSecondaryProgress(0);
        callback.fragment.currentTimeView.setText(DeviceHelper
                .formatDuration(0L) + "");
    }
}
