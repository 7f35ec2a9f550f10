/*
 * Runnable that applies one recorded amplitude value to the enlarge screen's loading bar.
 * EnlargeRecordCallback posts it to the activity's handler.
 */
package com.valtatix.tubar.views;

class EnlargeProgressRunnable implements Runnable {
    final EnlargeRecordCallback owner;
    private final int progress;

    EnlargeProgressRunnable(final EnlargeRecordCallback owner, final int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        this.owner.owner.activity.loadingBar.setProgress(this.progress);
    }
}
