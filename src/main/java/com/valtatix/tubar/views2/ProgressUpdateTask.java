/*
 * Posted for each download progress event. On a debuggable build, while the progress dialog is
 * showing, it sets the dialog's progress to the item's order.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.model.RankedItem;
import com.valtatix.tubar.util.DeviceHelper;

class ProgressUpdateTask implements Runnable {
    final UpdateCallback owner;

    private final RankedItem item;


    ProgressUpdateTask(UpdateCallback owner, RankedItem item) {
        this.owner = owner;
        this.item = item;

    }

    @Override
    public void run() {
        if (DeviceHelper.isDebuggable(owner.activity.getApplicationContext())) {
            if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
                // Negative orders are clamped to 0, so -1 shows as 0. Other values pass through
                // unchanged.
                owner.activity.progressDialog.setProgress(item.order < 0 ? 0 : item.order);
            }
        }
    }
}
