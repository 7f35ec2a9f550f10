/*
 * Background ticker started on each press. While the activity's loading flag stays true, it posts
 * a PressProgressRunnable to the handler about every 500 ms. The progress images are updated on
 * the handler's thread, not on this one.
 */
package com.valtatix.tubar.views3;

class PressProgressThread
extends Thread {
    final BurnPicActivity activity;

    PressProgressThread(BurnPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The loop ends only when another part of the activity clears loading. An interrupt is
        // printed and does not stop the loop.
        while (this.activity.loading) {
            this.activity.handler.post(new PressProgressRunnable(this));
            try {
                Thread.sleep(500);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
