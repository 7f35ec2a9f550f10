/*
 * Posts banner data for TopListActivity to its handler as a TopListUpdater, so the banner changes
 * on that handler's thread.
 */
package com.valtatix.tubar.views2;

import java.util.ArrayList;

import com.valtatix.tubar.manager.callback.DataCallback;

class TopListCallback implements DataCallback {
    final TopListActivity topListActivity;

    TopListCallback(TopListActivity toplistactivity) {
        topListActivity = toplistactivity;
    }

    public void onDataReady(ArrayList arraylist) {
        topListActivity.handler.post(new TopListUpdater(this, arraylist));
    }
}
