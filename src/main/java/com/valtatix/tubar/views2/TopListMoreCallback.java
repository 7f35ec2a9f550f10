/*
 * Passes the results of a footer load started by TopListRefreshListener to TopListActivity's
 * handler: a start notification becomes a TopListMoreErrorUpdater and data becomes a
 * TopListMoreUpdater.
 */
package com.valtatix.tubar.views2;

import java.util.ArrayList;

import com.valtatix.tubar.manager.callback.LoadCallback;

class TopListMoreCallback implements LoadCallback {
    final TopListRefreshListener callback;

    TopListMoreCallback(TopListRefreshListener toplistrefreshlistener) {
        callback = toplistrefreshlistener;
    }

    public void notifyLoadStart() {
        callback.topListActivity.handler.post(new TopListMoreErrorUpdater(this));
    }

    public void notifyLoaded(ArrayList arraylist) {
        callback.topListActivity.handler.post(new TopListMoreUpdater(this, arraylist));
    }
}
