/*
 * Merges a page of Feed items into TuBaNewsActivity on its handler thread. With refresh true,
 * after a footer pull, items are appended; with refresh false, after a header pull, they go in
 * front. Either way each item first passes through classifyItem. pendingItem and currentItem are
 * then reset to newsList's last and first entries, which the two load listeners send with their
 * next requests.
 */
package com.valtatix.tubar.views2;

import java.util.ArrayList;
import java.util.Iterator;

import com.valtatix.tubar.model.Feed;

class TuBaNewsPageUpdater implements Runnable {
    final TuBaNewsPageCallback callback;
    private final ArrayList items;
    private final boolean loadMore;

    TuBaNewsPageUpdater(TuBaNewsPageCallback tubanewspagecallback, ArrayList arraylist, boolean flag) {
        callback = tubanewspagecallback;
        items = arraylist;
        loadMore = flag;
    }

    public void run() {
        if (callback.refresh) {
            Feed feed1;
            // An empty batch leaves newsList and both markers unchanged.
            if (items != null && items.size() > 0) {
                for (Iterator iterator = items.iterator(); iterator.hasNext();
                     callback.activity.classifyItem(feed1))
                    feed1 = (Feed) iterator.next();

                callback.activity.newsList.addAll(items);
                callback.activity.pendingItem = (Feed) callback.activity.newsList
                        .get(-1 + callback.activity.newsList.size());
                callback.activity.currentItem = (Feed) callback.activity.newsList.get(0);
                callback.activity.adapter.setItems(callback.activity.newsList);
                callback.activity.refreshView.onFooterRefreshComplete();
            } else {
                callback.activity.refreshView.onFooterRefreshComplete();
            }
            // When loadMore is false, showTipFor receives 2 even after a non-empty batch.
            if (!loadMore)
                TuBaNewsActivity.showTipFor(callback.activity, 2);
        } else {
            if (items != null && items.size() > 0) {
                for (Iterator iterator1 = items.iterator(); iterator1.hasNext();
                     callback.activity.classifyItem((Feed) iterator1.next()))
                    ;
                // addAll(0, …) keeps the batch's order: newsList [c, d] plus batch [a, b] gives
                // [a, b, c, d], so currentItem becomes a.
                callback.activity.newsList.addAll(0, items);
                callback.activity.pendingItem = (Feed) callback.activity.newsList
                        .get(-1 + callback.activity.newsList.size());
                callback.activity.currentItem = (Feed) callback.activity.newsList.get(0);
                callback.activity.adapter.setItems(callback.activity.newsList);
            }
            // onHeaderRefreshComplete() runs whether or not the batch had items.
            callback.activity.refreshView.onHeaderRefreshComplete();
        }
    }
}
