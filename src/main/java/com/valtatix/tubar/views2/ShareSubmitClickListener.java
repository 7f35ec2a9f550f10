/*
 * Submits a share. It hides the keyboard and collects every share target switched on in the
 * settings store. It then hands the message, shareInfo and targets to the share manager, restores
 * the host activity's input mode and pops the share fragment off the back stack.
 */
package com.valtatix.tubar.views2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.views.EnlargeActivity;

import java.util.ArrayList;

class ShareSubmitClickListener implements View.OnClickListener {
    final EnlargeShareFragment fragment;

    ShareSubmitClickListener(EnlargeShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden only when a view has focus, because hiding it needs that view's
        // window token.
        InputMethodManager inputManager = (InputMethodManager) this.fragment.getActivity().getSystemService("input_method");
        if (this.fragment.getActivity().getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(this.fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
        }
        // Targets are added in a fixed order: QQ Weibo, QQ Zone, Sina Weibo, Weixin friends, then
        // Weixin. If no setting is on, an empty list is passed.
        ArrayList<Platform> platforms = new ArrayList();
        if (AppManager.getSettingsStore(this.fragment.getActivity().getApplicationContext()).isTencentTwitterPfe2()) {
            platforms.add(Platform.QQ_WEIBO);
        }
        if (AppManager.getSettingsStore(this.fragment.getActivity().getApplicationContext()).isTencentSpacePfe2()) {
            platforms.add(Platform.QQ_SHUOSHUO);
        }
        if (AppManager.getSettingsStore(this.fragment.getActivity().getApplicationContext()).isSinaTwitterPfe2()) {
            platforms.add(Platform.SINA_WEIBO);
        }
        if (AppManager.getSettingsStore(this.fragment.getActivity().getApplicationContext()).isTencentWechatFriendsPfe2()) {
            platforms.add(Platform.WXFRIENDS);
        }
        if (AppManager.getSettingsStore(this.fragment.getActivity().getApplicationContext()).isTencentWechatPfe2()) {
            platforms.add(Platform.WX);
        }
        // Without shareInfo nothing is sent, yet the fragment is still closed below.
        if (this.fragment.shareInfo != null) {
            String message = this.fragment.messageInput.getText().toString();
            // Results come back through ShareResultCallback, which shows a toast for Sina Weibo,
            // Tencent Weibo and QQ Zone.
            AppManager.getShareManager(this.fragment.getActivity().getApplicationContext()).loadItems(false, message, this.fragment.shareInfo, platforms, new ShareResultCallback(this));
        }
        if (this.fragment.getActivity() != null) {
            // Each of the two host activity types restores its own input mode before the fragment
            // is popped; any other host just pops.
            if (this.fragment.getActivity() instanceof EnlargeActivity) {
                ((EnlargeActivity) this.fragment.getActivity()).setKeyboardResize();
            } else if (this.fragment.getActivity() instanceof SearchEnlargeActivity) {
                ((SearchEnlargeActivity) this.fragment.getActivity()).setInputMode();
            }
            this.fragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
