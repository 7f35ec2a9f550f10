/*
 * Background thread that calls setListeners, initCache and refreshData on MyTubaActivity, in that
 * order.
 */
package com.valtatix.tubar.views;

class MyTubaLoadThread extends Thread {
  final MyTubaActivity activity;

  MyTubaLoadThread(MyTubaActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.setListeners();
    activity.initCache();
    activity.refreshData();
  }
}
