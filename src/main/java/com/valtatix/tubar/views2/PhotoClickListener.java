/*
 * Starts GetPhotoActivity from the fragment's activity for a logged-in user, and shows the login
 * dialog to anyone not logged in.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.views.LoginDialog;

class PhotoClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if(!this.fragment.userManager.isLoggedIn()) {
            LoginDialog.start(this.fragment.getActivity(), false);
        } else {
            GetPhotoActivity.start(this.fragment.getActivity(), "");
        }

    }

    PhotoClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
