/*
 * Runnable for a failed publish. It closes the progress dialog if one is showing, then shows the
 * failure toast through the app instance.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.TuBarApp;

class PublishFailedRunnable implements Runnable {
    final PublishCallback owner;

    PublishFailedRunnable(final PublishCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.activity.progressDialog != null && this.owner.activity.progressDialog.isShowing()) {
            this.owner.activity.progressDialog.dismiss();
        }
        TuBarApp.getInstance().showResourceToast(2131361910, 2130837959);
    }
}
