/*
 * Ends the footer refresh on the picture list and shows a message-resource toast when there is no
 * visible lastPic to continue from.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.TuBarApp;

class PicSearchRefreshTask implements Runnable {
    final PicSearchRefreshListener owner;

    PicSearchRefreshTask(PicSearchRefreshListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.outer.firstRefreshView.onFooterRefreshComplete();
        TuBarApp.getInstance().showMessageToast(2131361815);
    }
}
