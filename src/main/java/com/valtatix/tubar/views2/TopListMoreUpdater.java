package com.valtatix.tubar.views2;

import java.util.ArrayList;

import com.valtatix.tubar.TuBarApp;

class TopListMoreUpdater implements Runnable {
    final TopListMoreCallback callback;
    private final ArrayList items;

    TopListMoreUpdater(TopListMoreCallback toplistmorecallback, ArrayList arraylist) {
        callback = toplistmorecallback;
        items = arraylist;
    }

    public void run() {
        // Appends the batch and re-binds the whole topList. A null or empty batch shows a toast
        // and calls onFooterRefreshComplete() instead.
        if (items != null && items.size() > 0) {
            callback.callback.topListActivity.topList.addAll(items);
            callback.callback.topListActivity.adapter.setData(callback.callback.topListActivity.topList);
            callback.callback.topListActivity.refreshView.onFooterRefreshComplete();
        } else {
            TuBarApp.getInstance().showToast("\u6570\u636E\u52A0\u8F7D\u5B8C\u6BD5");
            callback.callback.topListActivity.refreshView.onFooterRefreshComplete();
        }
    }
}
