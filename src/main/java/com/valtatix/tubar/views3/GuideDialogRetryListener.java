/*
 * Retry action of the guide's retry dialog: it dismisses the dialog and calls fetchGameInfo again,
 * so a failed load can be retried any number of times.
 */
package com.valtatix.tubar.views3;

import android.view.View;

class GuideDialogRetryListener
implements View.OnClickListener {
    final BurnPicGuidActivity activity;

    GuideDialogRetryListener(BurnPicGuidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.retryDialog.dismiss();
        this.activity.fetchGameInfo();
    }
}
