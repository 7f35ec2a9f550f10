/*
 * Runs on the UI thread after the submission finishes. It hides the popup, shows the
 * feedback_success toast with the success icon, then finishes the feedback activity.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;

class FeedbackFailTask implements Runnable {
  final FeedbackCallback owner;

  FeedbackFailTask(FeedbackCallback owner) {
    this.owner = owner;
  }

    public void run() {
    owner.owner.activity.hidePopup();
    TuBarApp.getInstance().showResourceToast(R.string.feedback_success, R.drawable.tube_toast_success);
    owner.owner.activity.finish();
  }
}
