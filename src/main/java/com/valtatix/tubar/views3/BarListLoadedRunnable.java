/*
 * Runs on the guide activity's handler after a list arrives, either syncing the items into the
 * activity or offering a retry.
 */
package com.valtatix.tubar.views3;

import java.util.ArrayList;

class BarListLoadedRunnable
implements Runnable {
    final BarListCallback callback;
    private final ArrayList barList;

    BarListLoadedRunnable(BarListCallback callback, ArrayList items) {
        this.callback = callback;
        this.barList = items;
    }

    @Override
    public void run() {
        // A null or empty list counts as a failed load and shows the retry dialog. A non-empty
        // list is stored in pendingItems so GuideDialogConfirmListener can sync it again later.
        if (this.barList != null && this.barList.size() > 0) {
            this.callback.activity.pendingItems = this.barList;
            this.callback.activity.syncItems(this.barList);
        } else if (!this.callback.activity.isFinishing()) {
            this.callback.activity.retryDialog.show();
        }
    }
}
