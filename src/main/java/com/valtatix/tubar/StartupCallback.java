package com.valtatix.tubar;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.callback.DeleteCallback;

/**
 * Once the device id is ready, this starts the config refresh, so that settings reload once it
 * reports a result.
 */
class StartupCallback implements DeleteCallback {
    final TuBarApp app;

    StartupCallback(TuBarApp app) {
        this.app = app;
    }

    @Override
    public void onSuccess() {
        AppManager.getInstance(this.app.getApplicationContext()).setProgressCallback(
                new ConfigCallback(this));
    }

    @Override
    public void onFailure() {
    }
}
