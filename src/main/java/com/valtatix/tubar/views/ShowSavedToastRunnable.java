/*
 * Runnable that EnlargeSpeechCallback runs on the UI thread after onConnected, showing a fixed
 * resource toast.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.TuBarApp;

class ShowSavedToastRunnable implements Runnable {
    final EnlargeSpeechCallback owner;

    ShowSavedToastRunnable(final EnlargeSpeechCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TuBarApp.getInstance().showResourceToast(2131361926, 2130837961);
    }
}
