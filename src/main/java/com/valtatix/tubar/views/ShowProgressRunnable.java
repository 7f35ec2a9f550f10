/*
 * Runnable posted when a publish task is prepared. It shows the progress dialog only when one
 * exists and is not already showing.
 */
package com.valtatix.tubar.views;

class ShowProgressRunnable implements Runnable {
    final PublishCallback owner;

    ShowProgressRunnable(final PublishCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.activity.progressDialog != null && !this.owner.activity.progressDialog.isShowing()) {
            this.owner.activity.progressDialog.show();
        }
    }
}
