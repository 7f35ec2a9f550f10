/*
 * Exit action on the guide screen: it logs the user out through the user manager before finishing
 * the activity.
 */
package com.valtatix.tubar.views3;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;

class GuideExitClickListener
implements View.OnClickListener {
    final BurnPicGuidActivity activity;

    GuideExitClickListener(BurnPicGuidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppManager.getUserManager(this.activity.getApplicationContext()).logout();
        this.activity.finish();
    }
}
