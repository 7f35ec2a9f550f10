/*
 * Sends a logged-in user to MyView with argument 0 and sets TuBarApp's current page to -1. A
 * logged-out user gets the login dialog and nothing else changes.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.views.LoginDialog;

class ModeOneClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if(!this.fragment.userManager.isLoggedIn()) {
            LoginDialog.start(this.fragment.getActivity(), false);
        } else {
            MyView.start(this.fragment.getActivity(), 0);
            TuBarApp.getInstance().setCurrentPage(-1);
        }

    }

    ModeOneClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
