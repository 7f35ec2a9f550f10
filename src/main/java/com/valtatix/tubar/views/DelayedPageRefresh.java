/*
 * Reloads the photo at the activity's current index; the pager adapter posts it 300 ms after each
 * data refresh.
 */
package com.valtatix.tubar.views;

class DelayedPageRefresh implements Runnable {
    final ArticlePagerAdapter adapter;

    DelayedPageRefresh(ArticlePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.activity.loadPhoto(adapter.activity.currentIndex);
    }
}
