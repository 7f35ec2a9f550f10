/*
 * Handles the first top-list load. A start notification shows an icon toast at once on the calling
 * thread, and loaded data reaches TopListActivity's handler as a TopListLoadUpdater.
 */
package com.valtatix.tubar.views2;

import java.util.ArrayList;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.LoadCallback;

class TopListLoadCallback implements LoadCallback {
    final TopListActivity topListActivity;

    TopListLoadCallback(TopListActivity toplistactivity) {
        topListActivity = toplistactivity;
    }

    public void notifyLoadStart() {
        TuBarApp.getInstance().showIconToast("\u6570\u636E\u52A0\u8F7D\u5931\u8D25", 0x7f0201c7);
    }

    public void notifyLoaded(ArrayList arraylist) {
        topListActivity.handler.post(new TopListLoadUpdater(this, arraylist));
    }
}
