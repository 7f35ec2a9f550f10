/*
 * Runs the activity's setup in a fixed order: it binds the listeners, sets up the cache, then
 * posts a refresh.
 */
package com.valtatix.tubar.views2;

class FriendHomeInitTask implements Runnable {
    final FriendHomeActivity activity;

    FriendHomeInitTask(FriendHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.bindListeners();
        this.activity.initCache();
        this.activity.postRefresh();
    }
}
