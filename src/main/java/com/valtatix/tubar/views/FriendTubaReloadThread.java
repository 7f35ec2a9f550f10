/*
 * Background thread that sets the activity's listeners, then initializes its cache, then refreshes
 * its data, in that order.
 */
package com.valtatix.tubar.views;

class FriendTubaReloadThread extends Thread {
  final FriendTubaActivity activity;

  FriendTubaReloadThread(FriendTubaActivity activity) {
    this.activity = activity;
  }

  public void run()
  {
    activity.setListeners();
    activity.initCache();
    activity.refreshData();
  }
}
