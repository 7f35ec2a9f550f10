/*
 * Applies a loaded album page to MyView's second tab on the handler thread. A load-more result is
 * appended and a fresh result replaces the list; in both cases the last album is kept in
 * selectedBar and the adapter is given the updated list.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.model.AlbumInfo;

import java.util.ArrayList;

class CommentPageSuccessTask implements Runnable {
    private final ArrayList items;
    final MyViewCommentPageCallback owner;
    private final boolean hasMore;

    CommentPageSuccessTask(MyViewCommentPageCallback callback, ArrayList items, boolean hasMore) {
        owner = callback;
        this.items = items;
        this.hasMore = hasMore;
    }

    @Override
    public void run() {
        if (owner.loadMore) {
            if (items != null && items.size() > 0) {
                // Replace the page this callback appended last time
                if (owner.previousItems != null)
                    owner.outer.secondItems.removeAll(owner.previousItems);
                owner.previousItems = items;
                owner.outer.secondItems.addAll(items);
                // selectedBar is the final entry; for example, after appending 10 albums to 10 it
                // is item 19.
                owner.outer.selectedBar = (AlbumInfo) owner.outer.secondItems.get(-1 + owner.outer.secondItems.size());
                owner.outer.secondAdapter.setItems(owner.outer.secondItems);
                owner.outer.pullRefreshSecond.onFooterRefreshComplete();
            } else {
                owner.outer.pullRefreshSecond.onFooterRefreshComplete();
            }
        } else {
            if (items != null && items.size() > 0) {
                owner.outer.secondItems.clear();
                owner.outer.secondItems.addAll(items);
                owner.outer.selectedBar = (AlbumInfo) owner.outer.secondItems.get(-1 + owner.outer.secondItems.size());
                owner.outer.secondAdapter.setItems(owner.outer.secondItems);
            }
            // The header indicator is ended even when the page is null or empty, and the existing
            // list then stays on screen.
            owner.outer.pullRefreshSecond.onHeaderRefreshComplete();
        }
        // Code 2 is sent to showTitleForTab whenever a load-more reports that no further pages
        // exist, whether or not items arrived.
        if (owner.loadMore && !hasMore) {
            owner.outer.showTitleForTab(2);
        }
    }
}
