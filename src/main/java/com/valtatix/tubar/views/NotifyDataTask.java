/*
 * Scheduled by TouchPagerAdapter2 after a data change; when run, it re-shows the page at the
 * activity's current position.
 */
package com.valtatix.tubar.views;

class NotifyDataTask implements Runnable {
    final TouchPagerAdapter2 adapter;

    NotifyDataTask(TouchPagerAdapter2 touchPagerAdapter2) {
        adapter = touchPagerAdapter2;
    }

    @Override
    public void run() {
        adapter.activity.showPage(adapter.activity.position);
    }
}
