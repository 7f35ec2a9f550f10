/*
 * Bridges the game list sync to GameListActivity's handler: a sync start posts DismissDialogTask,
 * and a finished sync posts GameListLoadTask with the received list.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.manager.callback.SyncCallback;

import java.util.ArrayList;

class GameListLoadCallback implements SyncCallback {

    final GameListActivity activity;

    GameListLoadCallback(GameListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onSyncStart() {
        this.activity.handler.post(new DismissDialogTask(this));
    }

    @Override
    public void onSyncDone(ArrayList gameInfos) {
        this.activity.handler.post(new GameListLoadTask(this, gameInfos));
    }
}
