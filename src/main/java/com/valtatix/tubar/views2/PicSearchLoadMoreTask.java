/*
 * Ends the footer refresh on the album result list and shows a message-resource toast when there
 * is no categoryItem to continue from.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.TuBarApp;

class PicSearchLoadMoreTask implements Runnable {
    final PicSearchLoadMoreListener owner;

    PicSearchLoadMoreTask(PicSearchLoadMoreListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.outer.secondRefreshView.onFooterRefreshComplete();
        TuBarApp.getInstance().showMessageToast(2131361815);
    }
}
