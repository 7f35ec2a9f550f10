/*
 * Runs on the UI thread once UpdateDownloadCallback reports a finished download. On a debuggable
 * build it only shows the file path and an update-ready toast. On other builds it passes the three
 * strings and the file to the main activity's drawer dialog, unless that dialog is missing or
 * already showing.
 */
package com.valtatix.tubar.views2;

import java.io.File;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.util.DeviceHelper;

class DownloadFinishTask implements Runnable {
    final UpdateDownloadCallback owner;

    private final File file;
    /**
     * These go to showFileInfo in the order first, second, third. UpdateDownloadCallback fills
     * them with adUrl, thumb and logoUrl.
     */
    private final String first;
    private final String second;
    private final String third;

    DownloadFinishTask(UpdateDownloadCallback owner, File file, String first, String second, String third) {
        this.owner = owner;
        this.file = file;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        if (DeviceHelper.isDebuggable(owner.activity.getApplicationContext())) {
            String filePath = file.getAbsolutePath();
            TuBarApp toast = TuBarApp.getInstance();
            toast.showToast(filePath);
            TuBarApp.getInstance().showMessageToast(R.string.message_update_ready);
        } else if (owner.activity.drawerDialog != null && !owner.activity.drawerDialog.isShowing()) {
            owner.activity.drawerDialog.showFileInfo(first, second, third, file);
        }
    }
}
