package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.ConnectCallback;

/**
 * Handles connection events, posting the toast to the UI thread.
 */
class EnlargeSpeechCallback implements ConnectCallback {
    final EnlargeActivity activity;

    EnlargeSpeechCallback(final EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        // The callback may arrive off the UI thread, so the toast is posted with runOnUiThread.
        this.activity.runOnUiThread(new ShowSavedToastRunnable(this));
    }

    @Override
    public void onDisconnected() {
        // A failed reply removes the draft that putComment tied to this callback.
        this.activity.removeComment(this.activity.getComment(this));
    }
}
