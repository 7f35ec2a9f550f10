/*
 * Passes a loaded friend list to the activity's handler as a FriendListSuccessTask so the UI
 * update runs there; the cleared event is ignored.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.HistoryCallback;

import java.util.ArrayList;

class FriendListCallback implements HistoryCallback {
    final FriendHomeActivity activity;

    FriendListCallback(FriendHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHistoryLoaded(ArrayList items) {
        this.activity.handler.post(new FriendListSuccessTask(this, items));
    }

    @Override
    public void onHistoryCleared() {
    }
}
