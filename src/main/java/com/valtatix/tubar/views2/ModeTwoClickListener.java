/*
 * Sends a logged-in user to MyView with argument 1 and then sets TuBarApp's current page to -1.
 * When nobody is logged in, it shows the login dialog instead.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.views.LoginDialog;

class ModeTwoClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if(!this.fragment.userManager.isLoggedIn()) {
            LoginDialog.start(this.fragment.getActivity(), false);
        } else {
            MyView.start(this.fragment.getActivity(), 1);
            TuBarApp.getInstance().setCurrentPage(-1);
        }

    }

    ModeTwoClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
