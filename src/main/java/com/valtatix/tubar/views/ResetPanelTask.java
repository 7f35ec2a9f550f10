package com.valtatix.tubar.views;

class ResetPanelTask implements Runnable {
  final FriendInfoCallback owner;

  ResetPanelTask(FriendInfoCallback owner) {
    this.owner = owner;
  }

    public void run()
  {
    // Only calls showMessage(0) on the activity.
    owner.activity.showMessage(0);
  }
}
