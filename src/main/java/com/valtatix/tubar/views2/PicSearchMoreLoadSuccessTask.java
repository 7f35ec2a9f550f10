/*
 * Appends a batch of pictures to PicSearchActivity's picList on the handler thread. It first
 * dismisses any showing loading dialog, then gives the picture adapter the list together with the
 * current searchTag.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.model.Post;

import java.util.ArrayList;

class PicSearchMoreLoadSuccessTask implements Runnable {
    private final ArrayList items;
    final PicSearchMoreLoadCallback owner;

    PicSearchMoreLoadSuccessTask(PicSearchMoreLoadCallback callback, ArrayList items) {
        owner = callback;
        this.items = items;
    }

    @Override
    public void run() {
        if (owner.outer.loadingDialog != null && owner.outer.loadingDialog.isShowing())
            owner.outer.loadingDialog.dismiss();
        if (items != null && items.size() > 0) {
            owner.outer.picList.addAll(items);
            // lastPic becomes the final picture, which PicSearchRefreshListener passes with the
            // next footer pull.
            owner.outer.lastPic = ((Post) owner.outer.picList.get(-1 + owner.outer.picList.size()));
            owner.outer.picAdapter.setData(owner.outer.picList, owner.outer.searchTag);
        }
        owner.outer.firstRefreshView.onRefreshComplete(owner.loadMore);
        // An empty picList shows emptyView in place of the picture list; one or more pictures show
        // the list again.
        if (owner.outer.picList.size() < 1) {
            owner.outer.emptyView.setVisibility(0);
            owner.outer.firstRefreshView.setVisibility(8);
        } else {
            owner.outer.emptyView.setVisibility(8);
            owner.outer.firstRefreshView.setVisibility(0);
        }
    }
}
