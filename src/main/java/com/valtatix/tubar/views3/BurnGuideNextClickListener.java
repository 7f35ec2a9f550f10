/*
 * Click handler for playing again. It reports the event, then restarts the guide activity with the
 * current game's rule, id and rule title. It finishes this activity last, so the old result screen
 * closes.
 */
package com.valtatix.tubar.views3;

import android.view.View;

import com.valtatix.tubar.manager.account.EventReporter;

class BurnGuideNextClickListener implements View.OnClickListener {
    final BurnPicActivity activity;

    BurnGuideNextClickListener(BurnPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventReporter.getInstance().reportPlayAgain(this.activity.getApplicationContext());
        BurnPicGuidActivity.start(this.activity, this.activity.gameRule, this.activity.gameId, this.activity.ruleTitle);
        this.activity.finish();
    }
}
