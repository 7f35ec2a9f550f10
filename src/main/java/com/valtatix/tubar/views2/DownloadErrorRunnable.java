/*
 * Shows a single message toast, chosen by resource id, when the download callback's onDownloading
 * posts it.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.TuBarApp;

class DownloadErrorRunnable implements Runnable {
    @Override
    public void run() {
        TuBarApp.getInstance().showMessageToast(2131361843);
    }

    DownloadErrorRunnable(DownloadCallback2 callback) {
        this.callback = callback;
    }

    final DownloadCallback2 callback;
}
