/*
 * UI-thread runnable posted when the submission starts; it shows the feedback activity's popup.
 */
package com.valtatix.tubar.views;

class FeedbackSuccessTask implements Runnable {
  final FeedbackCallback owner;

  FeedbackSuccessTask(FeedbackCallback owner) {
    this.owner = owner;
  }

    public void run() {
    owner.owner.activity.showPopup();
  }
}
