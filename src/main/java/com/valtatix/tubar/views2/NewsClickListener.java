/*
 * Opens the news screen for a logged-in user and overrides its transition. It then reports the
 * tap, clears the host's comment count and sets the current page to -1. Logged-out users get the
 * login dialog.
 */
package com.valtatix.tubar.views2;

import android.content.Intent;
import android.view.View;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.views.LoginDialog;

class NewsClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if(!this.fragment.userManager.isLoggedIn()) {
            LoginDialog.start(this.fragment.getActivity(), false);
        } else {
            Intent intent = new Intent(this.fragment.getActivity(), TuBaNewsActivity.class);
            this.fragment.getActivity().startActivity(intent);
            this.fragment.getActivity().overridePendingTransition(2130968576, 2130968577);
            EventReporter.getInstance().reportNewsBtn(this.fragment.getActivity().getApplicationContext());
            ((MainActivity)this.fragment.getActivity()).setCommentCount(0);
            TuBarApp.getInstance().setCurrentPage(-1);
        }

    }

    NewsClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
