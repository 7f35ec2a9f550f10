/*
 * Shows the fragment's confirmation dialog on click, but only when it exists and is not already
 * showing, so repeated taps do not show it twice.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class DialogShowListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if(this.fragment.confirmDialog != null && !this.fragment.confirmDialog.isShowing()) {
            this.fragment.confirmDialog.show();
        }

    }

    DialogShowListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
