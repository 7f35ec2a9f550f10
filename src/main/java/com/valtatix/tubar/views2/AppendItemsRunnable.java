/*
 * Applies a loaded album page to the grid adapter on the adapter's handler thread. A non-empty
 * result that did not come from the cache is appended, loadingMore is cleared and the page counter
 * advances. The counter is then copied into pageData.pageSize, so a grid adapter rebuilt from the
 * same ListPage requests the following page.
 */
package com.valtatix.tubar.views2;

import java.util.ArrayList;

class AppendItemsRunnable implements Runnable {
    final LoadCallback owner;
    private final ArrayList items;
    private final boolean fromCache;

    AppendItemsRunnable(LoadCallback owner, ArrayList items, boolean fromCache) {
        this.owner = owner;
        this.items = items;
        this.fromCache = fromCache;
    }

    @Override
    public void run() {
        // Cached results and empty results skip every step below, so in those cases neither the
        // list nor the page counter changes here.
        if (this.items != null && this.items.size() > 0 && !this.fromCache) {
            this.owner.owner.appendItems(this.items);
            this.owner.owner.loadingMore = false;
            PictureGridAdapter adapter = this.owner.owner;
            ++adapter.page;
            this.owner.owner.pageData.pageSize = this.owner.owner.page;
        }

    }
}
