/*
 * Connects album paging to the grid adapter. Paging start clears loadingMore, and each loaded page
 * is posted to the adapter's handler as an AppendItemsRunnable.
 */
package com.valtatix.tubar.views2;

import java.util.ArrayList;

import com.valtatix.tubar.manager.callback.PagedCallback;

class LoadCallback implements PagedCallback {
    final PictureGridAdapter owner;

    LoadCallback(PictureGridAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onPagingStart() {
        this.owner.loadingMore = false;
    }

    @Override
    public void onPageLoaded(ArrayList items, int page, boolean fromCache) {
        // The page argument is dropped because the adapter keeps its own page counter.
        this.owner.handler.post(new AppendItemsRunnable(this, items, fromCache));
    }
}
