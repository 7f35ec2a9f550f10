/*
 * Deferred page refresh: when run, it asks the adapter's activity to show the page stored in its
 * index field.
 */
package com.valtatix.tubar.views;

class AdapterNotifyTask implements Runnable {
    final TouchPagerAdapter adapter;

    AdapterNotifyTask(TouchPagerAdapter touchPagerAdapter) {
        adapter = touchPagerAdapter;
    }

    @Override
    public void run() {
        adapter.activity.showPage(adapter.activity.index);
    }
}
