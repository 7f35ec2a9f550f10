/*
 * Turns press-and-hold on the burn view into a timed measurement. Pressing starts a clock and
 * PressProgressThread; releasing or cancelling while waiting calls recordTiming. Nothing reacts
 * while the activity is paused.
 */
package com.valtatix.tubar.views3;

import android.view.MotionEvent;
import android.view.View;

class BurnTouchListener
implements View.OnTouchListener {
    final BurnPicActivity activity;

    BurnTouchListener(BurnPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!this.activity.paused) {
            switch (event.getAction()) {
                // Actions 1 and 3 are MotionEvent ACTION_UP and ACTION_CANCEL; a release only
                // counts while waiting is still true.
                case 1: 
                case 3: {
                    if (!this.activity.waiting) break;
                    this.activity.recordTiming();
                    break;
                }
                // Action 0 is ACTION_DOWN. startTime and the waiting and loading flags must be set
                // before the thread starts, because the thread loops on loading and its runnable
                // measures from startTime.
                case 0: {
                    this.activity.hintView.setVisibility(8);
                    this.activity.resultFrame.setVisibility(8);
                    this.activity.stopPulse();
                    this.activity.progressView.setVisibility(0);
                    this.activity.progressView.setImageResource(2130837832);
                    this.activity.startTime = System.currentTimeMillis();
                    this.activity.waiting = true;
                    this.activity.loading = true;
                    new PressProgressThread(this.activity).start();
                    break;
                }
            }
        }
        // Returns true even when paused, so the view keeps receiving the rest of each gesture.
        return true;
    }
}
