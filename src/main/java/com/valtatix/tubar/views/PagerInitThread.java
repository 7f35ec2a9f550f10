/*
 * Background thread that prepares TouchPagerActivity in a fixed order: cache first, then intent
 * data, then the page listener.
 */
package com.valtatix.tubar.views;

class PagerInitThread extends Thread {

    PagerInitThread(final TouchPagerActivity ref) {
        super();
        this.activity = ref;
    }

    @Override
    public void run() {

        activity.initCache();
        activity.loadIntentData();
        activity.setupPageListener();
    }

    final TouchPagerActivity activity;
}
