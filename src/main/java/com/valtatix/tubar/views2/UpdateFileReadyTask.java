/*
 * Runs on the UI thread when UpdateCallback learns a download is complete. It hides the progress
 * first. On a debuggable build it only toasts the file path and the update-ready message; on other
 * builds it shows the file's details in the drawer dialog, if that dialog exists and is not
 * already showing.
 */
package com.valtatix.tubar.views2;

import java.io.File;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.model.RankedItem;
import com.valtatix.tubar.util.DeviceHelper;

class UpdateFileReadyTask implements Runnable {
    final UpdateCallback owner;

    private final File file;
    private final RankedItem item;


    UpdateFileReadyTask(UpdateCallback owner, File file, RankedItem item) {
        this.owner = owner;
        this.file = file;
        this.item = item;

    }

    @Override
    public void run() {
        owner.activity.hideProgress();
        if (DeviceHelper.isDebuggable(owner.activity.getApplicationContext())) {
            String filePath = file.getAbsolutePath();
            TuBarApp toast = TuBarApp.getInstance();
            toast.showToast(filePath);
            TuBarApp.getInstance().showMessageToast(R.string.message_update_ready);
        } else {
            if (owner.activity.drawerDialog != null && !owner.activity.drawerDialog.isShowing()) {
                // The dialog gets the item's image, extra and category in that order, followed by
                // the file.
                owner.activity.drawerDialog.showFileInfo(item.image, item.extra, item.category, file);
            }
        }
    }
}
