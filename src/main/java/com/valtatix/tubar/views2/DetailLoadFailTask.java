/*
 * Posted from onSelectionEnd of MyViewDetailLoadCallback; it ends the header refresh on all three
 * pull-to-refresh lists, so whichever one started the refresh stops its indicator.
 */
package com.valtatix.tubar.views2;

class DetailLoadFailTask implements Runnable {
    final MyViewDetailLoadCallback owner;

    DetailLoadFailTask(MyViewDetailLoadCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        owner.outer.pullRefreshFirst.onHeaderRefreshComplete();
        owner.outer.pullRefreshSecond.onHeaderRefreshComplete();
        owner.outer.pullRefreshThird.onHeaderRefreshComplete();
    }
}
