package com.valtatix.tubar.views;

class ResetPanelTask implements Runnable {
  final FriendInfoCallback owner;

  ResetPanelTask(FriendInfoCallback owner) {
    this.owner = owner;
  }

    public void run()
  {
    // Only calls showErrorToast(0) on the activity.
    owner.activity.showErrorToast(0);
  }
}
