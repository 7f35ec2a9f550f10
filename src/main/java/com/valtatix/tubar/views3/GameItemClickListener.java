/*
 * Handles the action button of one game row: opens BurnPicGuidActivity with the game's guideId,
 * gameId and name, then reports the click with the game name through EventReporter.
 */
package com.valtatix.tubar.views3;

import android.view.View;

import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.model.GameInfo;

class GameItemClickListener implements View.OnClickListener {

    final GameListAdapter adapter;
    private final GameInfo game;

    GameItemClickListener(GameListAdapter adapter2, GameInfo item) {
        this.adapter = adapter2;
        this.game = item;
    }

    public void onClick(View v) {
        // The game is fixed at construction, so each bind needs a fresh listener for the game the
        // row now shows.
        BurnPicGuidActivity.start(this.adapter.context, this.game.guideId, this.game.gameId, this.game.name);
        EventReporter.getInstance().reportGameList(this.adapter.context, this.game.name);
    }
}
