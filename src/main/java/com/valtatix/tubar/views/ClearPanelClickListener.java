/*
 * Click handler that cancels a pending reply. It clears the activity's reply target and hides the
 * reply bar.
 */
package com.valtatix.tubar.views;

import android.view.View;

class ClearPanelClickListener implements View.OnClickListener {
    final EnlargeActivity activity;

    ClearPanelClickListener(final EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.replyTarget = null;
        this.activity.replyBar.setVisibility(View.GONE);
    }
}
