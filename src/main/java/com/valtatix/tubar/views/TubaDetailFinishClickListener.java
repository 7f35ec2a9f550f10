/*
 * Like the plain cover click, this reports a cover-icon event and chooses MyTubaActivity or
 * FriendTubaActivity by comparing the user id with shareUrl. It then finishes the current
 * activity.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.account.EventReporter;

class TubaDetailFinishClickListener implements View.OnClickListener {
    final EnlargeFragment fragment;

    TubaDetailFinishClickListener(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            if (fragment.albumInfo != null) {
                EventReporter.getInstance().reportCoverIcon(fragment.getActivity().getApplicationContext(), fragment.albumInfo.albumId);
            }
            if (fragment.getActivity() != null && fragment.albumInfo != null) {
                if (fragment.dataManager.isLoggedIn() && fragment.dataManager.getUserId().equals(fragment.albumInfo.shareUrl)) {
                    MyTubaActivity.start(fragment.getActivity(), fragment.albumInfo);
                } else {
                    FriendTubaActivity.start(fragment.getActivity(), fragment.albumInfo);
                }
                // Finishing after either start means the album page replaces this screen, so going
                // back does not return here.
                fragment.getActivity().finish();
            }
        }
    }
}
