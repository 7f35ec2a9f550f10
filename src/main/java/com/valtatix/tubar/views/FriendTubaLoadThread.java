/*
 * Background thread that initializes the activity's cache and then refreshes its data, in that
 * order.
 */
package com.valtatix.tubar.views;

class FriendTubaLoadThread extends Thread {
  final FriendTubaActivity activity;

  FriendTubaLoadThread(FriendTubaActivity activity) {
    this.activity = activity;
  }

  public void run()
  {
    activity.initCache();
    activity.refreshData();
  }
}
