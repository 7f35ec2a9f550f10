/*
 * When run, sets the seek bar's secondary progress to the value captured from the player callback.
 */
package com.valtatix.tubar.views;

class SecondaryProgressTask implements Runnable {
    final PlayerCallback listener;
    private final int progress;

    SecondaryProgressTask(PlayerCallback listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        listener.fragment.progressSeekBar.setSecondaryProgress(progress);
    }
}
