/*
 * Applies a loaded page of posts to MyView's third tab on the handler thread, appending on
 * load-more and replacing otherwise. The last post is then kept in lastPost, which
 * ThirdLoadListener passes with the next load-more request.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.model.Post;

import java.util.ArrayList;

class PageLoadSuccessTask2 implements Runnable {
    final MyViewPageLoadCallback owner;
    private final ArrayList items;
    private final boolean fresh;

    PageLoadSuccessTask2(MyViewPageLoadCallback callback, ArrayList items, boolean fresh) {
        owner = callback;
        this.items = items;
        this.fresh = fresh;
    }

    @Override
    public void run() {
        if (owner.loadMore) {
            // A load-more result is appended only when fresh is true; otherwise only the footer is
            // ended and thirdItems stays as it was.
            if (items != null && items.size() > 0 && fresh) {
                owner.outer.thirdItems.addAll(items);
                owner.outer.lastPost = (Post) owner.outer.thirdItems.get(-1 + owner.outer.thirdItems.size());
                owner.outer.thirdAdapter.setItems(owner.outer.thirdItems);
                owner.outer.pullRefreshThird.onFooterRefreshComplete();
            } else {
                owner.outer.pullRefreshThird.onFooterRefreshComplete();
            }
        } else {
            // A null or empty refresh result keeps the old list on screen.
            if (items != null && items.size() > 0) {
                owner.outer.thirdItems.clear();
                owner.outer.thirdItems.addAll(items);
                owner.outer.lastPost = (Post) owner.outer.thirdItems.get(-1 + owner.outer.thirdItems.size());
                owner.outer.thirdAdapter.setItems(owner.outer.thirdItems);
            }
            owner.outer.pullRefreshThird.onHeaderRefreshComplete();
        }
    }
}
