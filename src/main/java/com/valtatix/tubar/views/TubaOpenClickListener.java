/*
 * Opens the album page on click after logging a cover-icon event when album info exists.
 * MyTubaActivity is used if a logged-in user's id equals the album's shareUrl, and
 * FriendTubaActivity in every other case.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.account.EventReporter;

class TubaOpenClickListener implements View.OnClickListener {
    final EnlargeFragment fragment;

    TubaOpenClickListener(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            if (fragment.albumInfo != null) {
                EventReporter.getInstance().reportCoverIcon(fragment.getActivity().getApplicationContext(), fragment.albumInfo.albumId);
            }
            if (fragment.getActivity() != null && fragment.albumInfo != null) {
                // Both conditions must hold; being logged in with a different id still leads to
                // the friend view.
                if (fragment.dataManager.isLoggedIn() && fragment.dataManager.getUserId().equals(fragment.albumInfo.shareUrl)) {
                    MyTubaActivity.start(fragment.getActivity(), fragment.albumInfo);
                } else {
                    FriendTubaActivity.start(fragment.getActivity(), fragment.albumInfo);
                }
            }
        }
    }
}
