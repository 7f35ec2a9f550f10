/*
 * Handles a failed album search on the handler thread: it dismisses any showing loading dialog,
 * ends the footer refresh on the album result list and shows a toast for the error code.
 */
package com.valtatix.tubar.views2;

class PicSearchPageLoadFailTask implements Runnable {
    private final int errorCode;
    final PicSearchPageLoadCallback owner;

    PicSearchPageLoadFailTask(PicSearchPageLoadCallback callback, int errorCode) {
        owner = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (owner.outer.loadingDialog != null && owner.outer.loadingDialog.isShowing())
            owner.outer.loadingDialog.dismiss();
        owner.outer.secondRefreshView.onFooterRefreshComplete();
        // Albums loaded earlier stay visible after a failure; with none, emptyView replaces the
        // list.
        if (owner.outer.tempList.size() < 1) {
            owner.outer.emptyView.setVisibility(0);
            owner.outer.secondRefreshView.setVisibility(8);
        } else {
            owner.outer.emptyView.setVisibility(8);
            owner.outer.secondRefreshView.setVisibility(0);
        }
        owner.outer.showActionToast(errorCode);
    }
}
