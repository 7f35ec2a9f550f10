/*
 * On the handler thread, ends TopListActivity's footer refresh and shows the same icon toast as
 * TopListLoadCallback.notifyLoadStart.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.TuBarApp;

class TopListMoreErrorUpdater implements Runnable {
    final TopListMoreCallback callback;

    TopListMoreErrorUpdater(TopListMoreCallback toplistmorecallback) {
        callback = toplistmorecallback;
    }

    public void run() {
        callback.callback.topListActivity.refreshView.onFooterRefreshComplete();
        TuBarApp.getInstance().showIconToast("\u6570\u636E\u52A0\u8F7D\u5931\u8D25", 0x7f0201c7);
    }
}
