/*
 * On click, shows the login dialog when no user is logged in; for a logged-in user the click does
 * nothing.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.views.LoginDialog;

class LoginRequiredClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if(!this.fragment.userManager.isLoggedIn()) {
            LoginDialog.start(this.fragment.getActivity(), false);
        }

    }

    LoginRequiredClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
