/*
 * Background thread that initialises TouchPagerActivity2's cache, then reads its intent data, then
 * installs the page listener, in that order.
 */
package com.valtatix.tubar.views;

class TouchPagerLoadThread extends Thread {
    final TouchPagerActivity2 activity;

    TouchPagerLoadThread(TouchPagerActivity2 touchPagerActivity2) {
        activity = touchPagerActivity2;
    }

    @Override
    public void run() {
        activity.initCache();
        activity.loadIntentData();
        activity.setupPageListener();
    }
}
