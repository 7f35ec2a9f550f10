/*
 * Closes GameListActivity when the view it is attached to is clicked.
 */
package com.valtatix.tubar.views3;

import android.view.View;

class GameListFinishListener implements View.OnClickListener {

    final GameListActivity activity;

    GameListFinishListener(GameListActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
