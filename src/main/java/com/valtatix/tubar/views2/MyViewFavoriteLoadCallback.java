/*
 * Posts a loaded favorites list to MyView's handler as a FavoriteLoadSuccessTask; a
 * history-cleared notice does nothing.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.HistoryCallback;

import java.util.ArrayList;

class MyViewFavoriteLoadCallback implements HistoryCallback {
    final MyView outer;

    MyViewFavoriteLoadCallback(MyView myView) {
        outer = myView;
    }

    @Override
    public void onHistoryCleared() {
    }

    @Override
    public void onHistoryLoaded(ArrayList items) {
        outer.handler.post(new FavoriteLoadSuccessTask(this, items));
    }
}
