/*
 * Progress listener registered by StartupCallback. It ignores cancel and progress updates, and
 * reloads the app settings on any result, whether true or false.
 */
package com.valtatix.tubar;

import com.valtatix.tubar.manager.callback.ProgressCallback;

class ConfigCallback implements ProgressCallback {
    final StartupCallback owner;

    ConfigCallback(StartupCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onProgressCancel() {
    }

    @Override
    public void onProgressUpdate(int progress) {
    }

    @Override
    public void onProgressResult(boolean result) {
        this.owner.app.loadSettings();
    }
}
