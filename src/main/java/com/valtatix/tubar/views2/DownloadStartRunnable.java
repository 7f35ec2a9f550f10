/*
 * Shows one resource toast built from two resource ids when the download callback's onError posts
 * it.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.TuBarApp;

class DownloadStartRunnable implements Runnable {
    @Override
    public void run() {
        TuBarApp.getInstance().showResourceToast(2131361845, 2130837959);
    }

    DownloadStartRunnable(DownloadCallback2 callback) {
        this.callback = callback;
    }

    final DownloadCallback2 callback;
}
