package com.valtatix.tubar;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.callback.DeleteCallback;

/**
 * When a delete starts, this registers a progress callback so that settings reload once the delete
 * reports a result.
 */
class StartupCallback implements DeleteCallback {
    final TuBarApp app;

    StartupCallback(TuBarApp app) {
        this.app = app;
    }

    @Override
    public void onDeleteStart() {
        AppManager.getInstance(this.app.getApplicationContext()).setProgressCallback(
                new ConfigCallback(this));
    }

    @Override
    public void onDeleteEnd() {
    }
}
