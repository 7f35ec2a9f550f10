/*
 * Applies a synced game list to GameListActivity from its handler: it dismisses the loading
 * dialog, records the list size, marks each game played or not from gameRecordManager, sorts the
 * list through the activity, hands it to the adapter and records how many games were marked
 * played. A null or empty list changes nothing apart from the dialog.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.model.GameInfo;

import java.util.ArrayList;
import java.util.Iterator;

class GameListLoadTask implements Runnable {

    final GameListLoadCallback callback;
    private final ArrayList items;

    GameListLoadTask(GameListLoadCallback callback2, ArrayList arrayList) {
        this.callback = callback2;
        this.items = arrayList;
    }

    public void run() {
        // The same three checks as DismissDialogTask; dismiss runs only when all of them hold.
        if (this.callback.activity.loadingDialog != null && this.callback.activity.loadingDialog.isShowing() && !this.callback.activity.isFinishing()) {
            this.callback.activity.loadingDialog.dismiss();
        }
        if (this.items != null && this.items.size() > 0) {
            // Stored before the loop, so it is the size of the whole received list.
            this.callback.activity.gameRecordManager.setGameListSize(this.items.size());
            int newGameCount = 0;
            // A game counts as played when a score is stored for it
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                GameInfo game = (GameInfo) it.next();
                if (this.callback.activity.gameRecordManager.getIntValue(game.gameId) != -1) {
                    // newGameCount ends as the number of games marked played; for 5 games with 2
                    // stored values it is 2.
                    newGameCount++;
                    game.played = true;
                } else {
                    game.played = false;
                }
            }
            // sortGames' result replaces activity.gameList before the adapter gets it, so the
            // activity and the adapter hold the same sorted list.
            this.callback.activity.gameList = this.callback.activity.sortGames(this.items);
            this.callback.activity.gameListAdapter.setItems(this.callback.activity.gameList);
            this.callback.activity.gameRecordManager.setGamePlayedSize(newGameCount);
        } else if (this.callback.activity.loadingDialog != null && this.callback.activity.loadingDialog.isShowing() && !this.callback.activity.isFinishing()) {
            this.callback.activity.loadingDialog.dismiss();
        }
    }
}
