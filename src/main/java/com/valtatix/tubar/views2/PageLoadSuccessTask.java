/*
 * Applies a loaded album page to the second tab on the handler thread. Footer loads append the
 * page and header loads replace the list. Both set lastItem, so the next footer load continues
 * after the last album.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.model.AlbumInfo;

import java.util.ArrayList;

class PageLoadSuccessTask implements Runnable {
    final FriendPageLoadCallback callback;
    private final boolean append;
    private final ArrayList items;

    PageLoadSuccessTask(FriendPageLoadCallback friendPageLoadCallback, ArrayList items, boolean append) {
        this.callback = friendPageLoadCallback;
        this.items = items;
        this.append = append;
    }

    @Override
    public void run() {
        if (this.callback.refresh) {
            if (this.items == null || this.items.size() <= 0) {
                this.callback.activity.secondTabRefresh.onFooterRefreshComplete();
            } else {
                // Removing the page this same callback delivered before keeps a repeated delivery
                // from listing items twice; e.g. pages [a,b] then [a,b,c] leave a,b,c rather than
                // a,b,a,b,c.
                if (this.callback.previousItems != null) {
                    this.callback.activity.fansList.removeAll(this.callback.previousItems);
                }
                this.callback.previousItems = this.items;
                this.callback.activity.fansList.addAll(this.items);
                // lastItem becomes the final element, which FriendHomeLoadMoreListener passes as
                // the cursor; the cast requires the items to be AlbumInfo.
                this.callback.activity.lastItem = (AlbumInfo) this.callback.activity.fansList.get(this.callback.activity.fansList.size() - 1);
                this.callback.activity.fansAdapter.setItems(this.callback.activity.fansList);
                this.callback.activity.secondTabRefresh.onFooterRefreshComplete();
            }
        } else {
            this.callback.activity.secondTabRefresh.onHeaderRefreshComplete();
            // An empty header result leaves the current list and lastItem unchanged.
            if (this.items != null && this.items.size() > 0) {
                this.callback.activity.fansList.clear();
                this.callback.activity.fansList.addAll(this.items);
                this.callback.activity.lastItem = (AlbumInfo) this.callback.activity.fansList.get(this.callback.activity.fansList.size() - 1);
                this.callback.activity.fansAdapter.setItems(this.callback.activity.fansList);
            }
        }
        // Tip 2 is shown only for a footer load whose append flag is false.
        if (this.callback.refresh && !this.append) {
            this.callback.activity.showTip(2);
        }
    }
}
