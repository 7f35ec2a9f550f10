package com.valtatix.tubar.views2;

import android.view.View;

/**
 * Finishes a picture-search refresh: hides any showing preview, ends the grid refresh, picks grid
 * or search tag, then opens the picture at position.
 */
class RefreshTask implements Runnable {
    private final int position;
    final PicSearchMoreLoadCallback parent;

    RefreshTask(PicSearchMoreLoadCallback moreLoadCallback, int position) {
        this.parent = moreLoadCallback;
        this.position = position;
    }

    @Override
    public void run() {
        if (parent.outer.previousPic != null && parent.outer.previousPic.isShowing()) {
            parent.outer.previousPic.dismiss();
        }
        parent.outer.resultGrid.onRefreshComplete();
        // An empty pending list shows the search tag instead of the grid, and openPicture still
        // runs afterwards.
        if (parent.outer.pendingList.size() < 1) {
            parent.outer.searchTag.setVisibility(View.VISIBLE);
            parent.outer.resultGrid.setVisibility(View.GONE);
        } else {
            parent.outer.searchTag.setVisibility(View.GONE);
            parent.outer.resultGrid.setVisibility(View.VISIBLE);
        }
        parent.outer.openPicture(position);
    }
}
