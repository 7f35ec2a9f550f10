/*
 * Advances the press-progress image on the activity's handler thread, picking one of ten frames
 * from the time since the press began. Once more than 5000 ms pass with the press still held, it
 * calls recordTiming itself.
 */
package com.valtatix.tubar.views3;

class PressProgressRunnable
implements Runnable {
    final PressProgressThread parent;

    PressProgressRunnable(PressProgressThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // elapsed is measured from the startTime set on ACTION_DOWN and stored on the activity for
        // recordTiming to use.
        this.parent.activity.elapsed = System.currentTimeMillis() - this.parent.activity.startTime;
        // The chain works in 500 ms bands, ten frames in all. For example, 1200 ms fails the 500
        // and 1000 checks and lands on the third frame, and anything above 4500 ms shows the last
        // frame.
        if (this.parent.activity.elapsed <= 500) {
            this.parent.activity.progressView.setImageResource(2130837833);
        } else if (this.parent.activity.elapsed <= 1000) {
            this.parent.activity.progressView.setImageResource(2130837832);
        } else if (this.parent.activity.elapsed <= 1500) {
            this.parent.activity.progressView.setImageResource(2130837978);
        } else if (this.parent.activity.elapsed <= 2000) {
            this.parent.activity.progressView.setImageResource(2130837977);
        } else if (this.parent.activity.elapsed <= 2500) {
            this.parent.activity.progressView.setImageResource(2130837952);
        } else if (this.parent.activity.elapsed <= 3000) {
            this.parent.activity.progressView.setImageResource(2130837951);
        } else if (this.parent.activity.elapsed <= 3500) {
            this.parent.activity.progressView.setImageResource(2130837665);
        } else if (this.parent.activity.elapsed <= 4000) {
            this.parent.activity.progressView.setImageResource(2130837664);
        } else if (this.parent.activity.elapsed <= 4500) {
            this.parent.activity.progressView.setImageResource(2130837663);
        } else {
            this.parent.activity.progressView.setImageResource(2130837662);
        }
        // Since ticks come about every 500 ms, this fires on the first tick past 5000 ms. The
        // waiting check keeps it from recording a second time if the finger was already lifted.
        if (this.parent.activity.elapsed > 5000 && this.parent.activity.waiting) {
            this.parent.activity.recordTiming();
        }
    }
}
