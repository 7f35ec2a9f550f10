/*
 * Applies a batch of feed groups to SquareView on its handler thread. Each map entry becomes a
 * ListPage, with the key as user and the value as items. When refresh is false the shared items
 * list is cleared and rebuilt; when refresh is true it is only appended to, and only if loadMore
 * is set.
 */
package com.valtatix.tubar.views2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.valtatix.tubar.model.ListPage;
import com.valtatix.tubar.model.TitledLink;

class SquareFeedUpdater implements Runnable {
    final SquareFeedCallback callback;
    /**
     * A LinkedHashMap, so pages are added in the map's insertion order.
     */
    private final LinkedHashMap feeds;
    private final boolean loadMore;

    SquareFeedUpdater(SquareFeedCallback squarefeedcallback, LinkedHashMap linkedhashmap, boolean flag) {
        callback = squarefeedcallback;
        feeds = linkedhashmap;
        loadMore = flag;
    }

    public void run() {
        if (feeds != null && feeds.size() > 0) {
            // A non-refresh load replaces everything; three valid entries leave exactly three
            // pages.
            if (!callback.refresh) {
                callback.square.items.clear();
                Map.Entry entry;
                ListPage listpage;
                TitledLink titledlink;
                ArrayList arraylist;
                for (Iterator iterator = feeds.entrySet().iterator(); iterator.hasNext(); ) {
                    entry = (Map.Entry) iterator.next();
                    listpage = new ListPage();
                    titledlink = (TitledLink) entry.getKey();
                    arraylist = (ArrayList) entry.getValue();
                    // Entries whose key or value is null are dropped, so no half-filled pages are
                    // added.
                    if (titledlink != null && arraylist != null) {
                        listpage.user = titledlink;
                        listpage.items = arraylist;
                        callback.square.items.add(listpage);
                    }
                }

            } else if (loadMore) {
                Iterator iterator1 = feeds.entrySet().iterator();
                while (iterator1.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator1.next();
                    ListPage listpage = new ListPage();
                    TitledLink titledlink = (TitledLink) entry.getKey();
                    ArrayList arraylist = (ArrayList) entry.getValue();
                    if (titledlink != null && arraylist != null) {
                        listpage.user = titledlink;
                        listpage.items = arraylist;
                        callback.square.items.add(listpage);
                    }
                }
            }
            if (callback.refresh)
                callback.square.pullToRefreshView.onFooterRefreshComplete();
            else
                callback.square.pullToRefreshView.onFooterRefreshComplete();
            // page moves forward only when loadMore is set, for example from 3 to 4, and
            // SquareRefreshListener sends it with the next fetch.
            if (loadMore)
                callback.square.page = 1 + callback.square.page;
            callback.square.adapter.setItems(callback.square.items);
        } else {
            callback.square.pullToRefreshView.onFooterRefreshComplete();
            // An empty batch counts as an error only during refresh, and handleLoadError receives
            // 2.
            if (callback.refresh)
                callback.square.handleLoadError(2);
        }
    }
}
