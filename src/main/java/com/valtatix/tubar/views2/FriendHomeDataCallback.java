/*
 * Relays home-page data from friendManager.loadUserHome to the activity's handler. Each selected
 * ApiResponse becomes a ProfileRefreshTask, the end of selection posts a NoopTask, and the start
 * is ignored.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.api.result.ApiResponse;
import com.valtatix.tubar.manager.callback.SelectionCallback;

class FriendHomeDataCallback implements SelectionCallback {
    final FriendHomeActivity activity;

    FriendHomeDataCallback(FriendHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionStart() {
    }

    @Override
    public void onItemSelected(ApiResponse response) {
        this.activity.handler.post(new ProfileRefreshTask(this, response));
    }

    @Override
    public void onSelectionEnd() {
        this.activity.handler.post(new NoopTask(this));
    }
}
