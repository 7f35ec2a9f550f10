/*
 * Runs on MyView's handler after an album page fails to load: it ends the footer or header refresh
 * chosen by the callback's loadMore flag, then passes the error code to showTitleForTab.
 */
package com.valtatix.tubar.views2;

class CommentPageFailTask implements Runnable {
    private final int errorCode;
    final MyViewCommentPageCallback owner;

    CommentPageFailTask(MyViewCommentPageCallback callback, int errorCode) {
        owner = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (owner.loadMore) {
            owner.outer.pullRefreshSecond.onFooterRefreshComplete();
        } else {
            owner.outer.pullRefreshSecond.onHeaderRefreshComplete();
        }
        owner.outer.showTitleForTab(errorCode);
    }
}
