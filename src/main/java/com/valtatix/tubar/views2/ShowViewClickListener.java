/*
 * Makes the login activity's side panel visible when tapped. Nothing here hides it again.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class ShowViewClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ShowViewClickListener(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.sidePanel.setVisibility(View.VISIBLE);
    }
}
