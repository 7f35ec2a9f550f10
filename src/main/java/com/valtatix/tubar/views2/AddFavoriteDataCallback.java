/*
 * Receives loaded history items and posts them to the fragment's handler as a ListUpdateTask, so
 * the list update runs on the handler's thread; a cleared history is ignored.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.HistoryCallback;

import java.util.ArrayList;

class AddFavoriteDataCallback implements HistoryCallback {
    final AddFavoriteFragment fragment;

    AddFavoriteDataCallback(AddFavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHistoryLoaded(ArrayList items) {
        this.fragment.handler.post(new ListUpdateTask(this, items));
    }

    @Override
    public void onHistoryCleared() {
    }
}
