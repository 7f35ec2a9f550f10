/*
 * Delivers cached favorites to MyView's first tab: it ends the header refresh, then installs a
 * non-empty result as firstItems itself and hands it to the adapter; a null or empty result keeps
 * the earlier list.
 */
package com.valtatix.tubar.views2;

import java.util.ArrayList;

class FavoriteLoadSuccessTask implements Runnable {
    private final ArrayList items;
    final MyViewFavoriteLoadCallback owner;

    FavoriteLoadSuccessTask(MyViewFavoriteLoadCallback callback, ArrayList items) {
        owner = callback;
        this.items = items;
    }

    @Override
    public void run() {
        owner.outer.pullRefreshFirst.onHeaderRefreshComplete();
        if (items != null && items.size() > 0) {
            owner.outer.firstItems = items;
            owner.outer.firstAdapter.setItems(owner.outer.firstItems);
        }
    }
}
