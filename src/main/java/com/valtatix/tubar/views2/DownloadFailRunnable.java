/*
 * Shows one resource toast built from two resource ids when the download callback's onStart posts
 * it.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.TuBarApp;

class DownloadFailRunnable implements Runnable {
    @Override
    public void run() {
        TuBarApp.getInstance().showResourceToast(2131361844, 2130837961);
    }

    DownloadFailRunnable(DownloadCallback2 callback) {
        this.callback = callback;
    }

    final DownloadCallback2 callback;
}
