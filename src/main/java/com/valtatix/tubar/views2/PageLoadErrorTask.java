/*
 * After a failed page load, ends the pull in progress on the second tab and shows a tip for the
 * error code.
 */
package com.valtatix.tubar.views2;

class PageLoadErrorTask implements Runnable {
    final FriendPageLoadCallback callback;
    private final int errorCode;

    PageLoadErrorTask(FriendPageLoadCallback friendPageLoadCallback, int errcode) {
        this.callback = friendPageLoadCallback;
        this.errorCode = errcode;
    }

    @Override
    public void run() {
        // refresh true means the footer started the load; otherwise the header did.
        if (this.callback.refresh) {
            this.callback.activity.secondTabRefresh.onFooterRefreshComplete();
        } else {
            this.callback.activity.secondTabRefresh.onHeaderRefreshComplete();
        }
        this.callback.activity.showTip(this.errorCode);
    }
}
