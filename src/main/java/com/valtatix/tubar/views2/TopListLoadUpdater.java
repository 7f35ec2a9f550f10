/*
 * Applies the first top-list batch on the handler thread. Items are added to topList and passed to
 * the adapter, while a null or empty batch only shows a toast.
 */
package com.valtatix.tubar.views2;

import java.util.ArrayList;

import com.valtatix.tubar.TuBarApp;

class TopListLoadUpdater implements Runnable {
    final TopListLoadCallback callback;
    private final ArrayList items;

    TopListLoadUpdater(TopListLoadCallback toplistloadcallback, ArrayList arraylist) {
        callback = toplistloadcallback;
        items = arraylist;
    }

    public void run() {
        if (items != null && items.size() > 0) {
            callback.topListActivity.topList.addAll(items);
            callback.topListActivity.adapter.setData(items);
        } else {
            TuBarApp.getInstance().showToast("\u6570\u636E\u52A0\u8F7D\u5B8C\u6BD5");
        }
    }
}
