/*
 * Starts the header refresh on whichever tab is visible, checking the first tab before the second.
 */
package com.valtatix.tubar.views2;

class FriendHomeTabRunnable implements Runnable {
    final FriendHomeActivity activity;

    FriendHomeTabRunnable(FriendHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 0 is View.VISIBLE; if neither tab is visible, no refresh is started.
        if (this.activity.firstTabRefresh.getVisibility() == 0) {
            this.activity.firstTabRefresh.headerRefreshing();
        } else if (this.activity.secondTabRefresh.getVisibility() == 0) {
            this.activity.secondTabRefresh.headerRefreshing();
        }
    }
}
