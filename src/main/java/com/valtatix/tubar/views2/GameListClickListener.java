/*
 * Opens the game list for a logged-in user and shows the login dialog otherwise. A logged-in tap
 * first hides the game badge and zeroes the host's inbox count, then reports the tap after
 * launching.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.views.LoginDialog;
import com.valtatix.tubar.views3.GameListActivity;

class GameListClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if(!this.fragment.userManager.isLoggedIn()) {
            LoginDialog.start(this.fragment.getActivity(), false);
        } else {
            // The host must be a MainActivity for the cast that follows.
            this.fragment.gameBadge.setVisibility(4);
            ((MainActivity)this.fragment.getActivity()).setInboxCount(0);
            GameListActivity.start(this.fragment.getActivity());
            EventReporter.getInstance().reportGameBtn(this.fragment.getActivity());
        }

    }

    GameListClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
