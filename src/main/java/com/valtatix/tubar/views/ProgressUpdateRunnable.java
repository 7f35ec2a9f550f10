/*
 * Runnable that sets the edit screen's loading bar to one amplitude value reported through
 * RecordCallback, and runs through the activity's handler.
 */
package com.valtatix.tubar.views;

class ProgressUpdateRunnable implements Runnable {
    final RecordCallback owner;
    private final int progress;

    ProgressUpdateRunnable(final RecordCallback owner, final int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        this.owner.owner.activity.loadingBar.setProgress(this.progress);
    }
}
