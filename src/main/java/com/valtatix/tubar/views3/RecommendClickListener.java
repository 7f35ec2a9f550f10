/*
 * Click handler that reports the recommend event, opens the recommended bars screen with the tags
 * of the current gameInfo, and finishes this activity. It relies on gameInfo being set, as
 * ShareInfoTask does.
 */
package com.valtatix.tubar.views3;

import android.view.View;

import com.valtatix.tubar.manager.account.EventReporter;

class RecommendClickListener implements View.OnClickListener {
    final BurnPicActivity activity;

    RecommendClickListener(BurnPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventReporter.getInstance().reportRecommend(this.activity.getApplicationContext());
        RecommendBarsActivity.start(this.activity, this.activity.gameInfo.tags);
        this.activity.finish();
    }
}
