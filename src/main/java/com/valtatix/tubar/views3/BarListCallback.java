/*
 * Receives view callbacks from a manager and posts all UI work to the guide activity's handler.
 * onViewChanged schedules the retry-dialog runnable, onViewUpdated hands the items to
 * BarListLoadedRunnable, and onViewReset does nothing.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.manager.callback.ViewCallback;

import java.util.ArrayList;

class BarListCallback
implements ViewCallback {
    final BurnPicGuidActivity activity;

    BarListCallback(BurnPicGuidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewReset() {
    }

    @Override
    public void onViewChanged(int viewType) {
        this.activity.handler.post(new BarListEmptyRunnable(this));
    }

    @Override
    public void onViewUpdated(ArrayList items, int viewType, boolean append) {
        this.activity.handler.post(new BarListLoadedRunnable(this, items));
    }
}
