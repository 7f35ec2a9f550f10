/*
 * Handles a click on the author's name or icon. It records a name-icon event when album info is
 * present, then sends logged-in users to the author's FriendHomeActivity page and everyone else to
 * LoginDialog.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.views2.FriendHomeActivity;

class FriendHomeClickListener implements View.OnClickListener {
    final EnlargeFragment fragment;

    FriendHomeClickListener(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null && fragment.albumInfo != null) {
            EventReporter.getInstance().reportNameIcon(fragment.getActivity().getApplicationContext(), fragment.albumInfo.albumId);
        }
        // getActivity() is dereferenced here without a check, so clicks are only valid while the
        // fragment is attached.
        if (AppManager.getAccountManager(fragment.getActivity().getApplicationContext()).isLoggedIn()) {
            FriendHomeActivity.launch(fragment.getActivity(), fragment.picture.author);
        } else {
            LoginDialog.start(fragment.getActivity(), false);
        }
    }
}
