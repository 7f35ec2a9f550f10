/*
 * Runs on the fragment's handler after a playback error: the fragment goes back to its image, is
 * marked paused, and the stop button is enabled again.
 */
package com.valtatix.tubar.views;

class PauseUpdateTask implements Runnable {
    final PlayerCallback callback;

    PauseUpdateTask(PlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.resetToImage();
        callback.fragment.isPaused = true;
        callback.fragment.stopButton.setEnabled(true);
    }
}
