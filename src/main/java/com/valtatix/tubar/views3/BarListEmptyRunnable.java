/*
 * Shows the guide activity's retry dialog on the handler thread, skipping it once the activity is
 * finishing.
 */
package com.valtatix.tubar.views3;

class BarListEmptyRunnable
implements Runnable {
    final BarListCallback callback;

    BarListEmptyRunnable(BarListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!this.callback.activity.isFinishing()) {
            this.callback.activity.retryDialog.show();
        }
    }
}
