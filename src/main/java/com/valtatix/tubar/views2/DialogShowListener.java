package com.valtatix.tubar.views2;

import android.view.View;

class DialogShowListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Skips a missing dialog and never calls show on one already visible.
        if(this.fragment.actionDialog != null && !this.fragment.actionDialog.isShowing()) {
            this.fragment.actionDialog.show();
        }

    }

    DialogShowListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
