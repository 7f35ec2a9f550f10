package com.valtatix.tubar.views2;

import android.view.View;

/**
 * Finishes a failed picture-search load: hides the loading dialog, ends the grid refresh, picks
 * grid or empty view, then shows the toast for the code.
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
        if (parent.outer.loadingDialog != null && parent.outer.loadingDialog.isShowing()) {
            parent.outer.loadingDialog.dismiss();
        }
        parent.outer.firstRefreshView.onRefreshComplete(parent.loadMore);
        // An empty result list shows the empty view instead of the grid, and the toast still
        // shows afterwards.
        if (parent.outer.picList.size() < 1) {
            parent.outer.emptyView.setVisibility(View.VISIBLE);
            parent.outer.firstRefreshView.setVisibility(View.GONE);
        } else {
            parent.outer.emptyView.setVisibility(View.GONE);
            parent.outer.firstRefreshView.setVisibility(View.VISIBLE);
        }
        parent.outer.showActionToast(position);
    }
}
