/*
 * On click, opens the action popup anchored to the fragment's account layout, with a new
 * LogoutCallback2 for the fragment as the popup's callback.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.util.PopupHelper;

class ShareClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        PopupHelper.getInstance().showActionPopup(this.fragment.getActivity(), new LogoutCallback2(this.fragment), this.fragment.accountLayout);
    }

    ShareClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
