/*
 * Download listener that ignores start, progress and error. On completion it runs a
 * DownloadFinishTask on the UI thread.
 */
package com.valtatix.tubar.views2;

import java.io.File;

class UpdateDownloadCallback implements com.valtatix.tubar.manager.account.DownloadCallback {
    final MainActivity activity;


    UpdateDownloadCallback(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStart() {
    }

    @Override
    public void onDownloading(String thumb, String logoUrl, int progress) {
    }

    @Override
    public void onDownloaded(String thumb, String logoUrl, String adUrl, File file) {
        // The task's first, second and third strings are adUrl, thumb and logoUrl, in that order.
        activity.runOnUiThread(new DownloadFinishTask(this, file, adUrl, thumb, logoUrl));
    }

    @Override
    public void onError() {
    }
}
