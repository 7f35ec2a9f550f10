/*
 * Appends a page of albums to PicSearchActivity's tempList on the handler thread after dismissing
 * any loading dialog, updates the result adapter and finishes the refresh with the callback's
 * loadMore flag.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.model.AlbumInfo;

import java.util.ArrayList;

class PicSearchPageLoadSuccessTask implements Runnable {
    private final ArrayList items;
    final PicSearchPageLoadCallback owner;

    PicSearchPageLoadSuccessTask(PicSearchPageLoadCallback callback, ArrayList items) {
        owner = callback;
        this.items = items;
    }

    @Override
    public void run() {
        if (owner.outer.loadingDialog != null && owner.outer.loadingDialog.isShowing())
            owner.outer.loadingDialog.dismiss();
        if (items != null && items.size() > 0) {
            owner.outer.tempList.addAll(items);
            // categoryItem becomes the final album, which PicSearchLoadMoreListener passes on the
            // next footer pull; for example, two pages of 18 make it item 35.
            owner.outer.categoryItem = (AlbumInfo) owner.outer.tempList.get(-1 + owner.outer.tempList.size());
            owner.outer.resultAdapter.setItems(owner.outer.tempList);
        }
        owner.outer.secondRefreshView.onRefreshComplete(owner.loadMore);
        // emptyView is shown while tempList holds no albums and hidden once it holds any.
        if (owner.outer.tempList.size() < 1) {
            owner.outer.emptyView.setVisibility(0);
            owner.outer.secondRefreshView.setVisibility(8);
        } else {
            owner.outer.emptyView.setVisibility(8);
            owner.outer.secondRefreshView.setVisibility(0);
        }
    }
}
