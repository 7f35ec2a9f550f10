/*
 * Background thread that loads the enlarge screen's data and then binds its listeners, in that
 * order.
 */
package com.valtatix.tubar.views;

class EnlargeInitThread extends Thread {
    final EnlargeActivity activity;

    EnlargeInitThread(final EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.initData();
        this.activity.bindListeners();
    }
}
