/*
 * Closes RecommendBarsActivity when the view it is attached to is clicked.
 */
package com.valtatix.tubar.views3;

import android.view.View;

class RecommendFinishListener implements View.OnClickListener {

    final RecommendBarsActivity activity;

    RecommendFinishListener(RecommendBarsActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
