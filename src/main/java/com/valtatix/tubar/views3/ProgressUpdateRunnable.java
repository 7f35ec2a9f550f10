/*
 * Writes one position update into BurnGuideFragment1's loadingBar when run on the fragment's
 * handler: progress is the current position and max the duration.
 */
package com.valtatix.tubar.views3;

class ProgressUpdateRunnable implements Runnable {

    final BurnGuideProgressListener listener;
    private final int max;
    private final int progress;

    /**
     * i is the current position and i2 the duration, in the order onPositionMoved passes them.
     */
    ProgressUpdateRunnable(BurnGuideProgressListener listener2, int i, int i2) {
        this.listener = listener2;
        this.progress = i;
        this.max = i2;
    }

    public void run() {
        this.listener.fragment.loadingBar.setProgress(this.progress);
        this.listener.fragment.loadingBar.setMax(this.max);
    }
}
