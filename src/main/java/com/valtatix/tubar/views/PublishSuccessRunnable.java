/*
 * Runnable for a completed publish. It closes a showing progress dialog and shows the success
 * toast. When the activity's user holds an album, it also finishes the screen and reports the
 * upload with that album's id.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.account.EventReporter;

class PublishSuccessRunnable implements Runnable {
    final PublishCallback owner;

    PublishSuccessRunnable(final PublishCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.activity.progressDialog != null && this.owner.activity.progressDialog.isShowing()) {
            this.owner.activity.progressDialog.dismiss();
        }
        TuBarApp.getInstance().showResourceToast(2131361909, 2130837961);
        if (this.owner.activity.user != null && this.owner.activity.user != null) {
            // finish is called before the report, and the album id is still read from the
            // activity's field afterwards.
            this.owner.activity.finish();
            EventReporter.getInstance().reportUploadBtn(this.owner.activity.getApplicationContext(), this.owner.activity.user.albumId);
        }
    }
}
