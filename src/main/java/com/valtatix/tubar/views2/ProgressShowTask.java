/*
 * Posted by UpdateCallback when a download starts. On a debuggable build only, it opens the main
 * activity's progress dialog with the item's extra, category and order, unless that dialog is
 * missing or already showing.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.model.RankedItem;
import com.valtatix.tubar.util.DeviceHelper;

class ProgressShowTask implements Runnable {
    final UpdateCallback owner;

    private final RankedItem item;


    ProgressShowTask(UpdateCallback owner, RankedItem item) {
        this.owner = owner;
        this.item = item;

    }

    @Override
    public void run() {
        if (DeviceHelper.isDebuggable(owner.activity.getApplicationContext())) {
            if (owner.activity.progressDialog != null) {
                if (!owner.activity.progressDialog.isShowing()) {
                    owner.activity.progressDialog.showWithProgress(item.extra, item.category, item.order);
                }
            }
        }
    }
}
