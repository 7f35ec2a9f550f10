/*
 * Task listener that moves events onto the UI thread. onStart posts FeedbackSuccessTask, which
 * shows the popup. onFinish posts FeedbackFailTask, which hides it, shows a toast and closes the
 * activity.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.account.TaskListener;

class FeedbackCallback implements TaskListener {
  final FeedbackSubmitListener owner;

  FeedbackCallback(FeedbackSubmitListener owner) {
    this.owner = owner;
  }

    public void onStart() {
    owner.activity.runOnUiThread(new FeedbackSuccessTask(this));
  }

    public void onFinish()
  {
    owner.activity.runOnUiThread(new FeedbackFailTask(this));
  }
}
