/*
 * Ends the third tab's footer or header refresh, chosen by the callback's loadMore flag, after a
 * failed post load, then passes the error code to showTitleForTab.
 */
package com.valtatix.tubar.views2;

class PageLoadFailTask implements Runnable {
    final MyViewPageLoadCallback owner;
    private final int errorCode;

    PageLoadFailTask(MyViewPageLoadCallback callback, int errorCode) {
        owner = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (owner.loadMore) {
            owner.outer.pullRefreshThird.onFooterRefreshComplete();
        } else {
            owner.outer.pullRefreshThird.onHeaderRefreshComplete();
        }
        owner.outer.showTitleForTab(errorCode);
    }
}
