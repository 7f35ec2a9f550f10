/*
 * Click handler for the main WeChat share button on AddFavoriteFragment. When WeChat is bound, it
 * toggles the WeChat share setting, and turning that setting on also clears the WeChat friends
 * setting. After any such click the two settings are never both on. Without a binding it shows the
 * fragment's share dialog instead of toggling anything.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;

class WxPrimaryToggleListener implements View.OnClickListener {

  final AddFavoriteFragment fragment;

  
  WxPrimaryToggleListener(AddFavoriteFragment fragment){
    this.fragment=fragment;
  }
  @Override
  public void onClick(View v) {
    if (AppManager.getBindManager(fragment.getActivity().getApplicationContext()).isBound(Platform.WX)) {
      if (AppManager.getSettingsStore(fragment.getActivity().getApplicationContext()).isTencentWechatPfe2()) {
        AppManager.getSettingsStore(fragment.getActivity().getApplicationContext()).setTencentWechatPfe2(false);
      } else {
        AppManager.getSettingsStore(fragment.getActivity().getApplicationContext()).setTencentWechatPfe2(true);
        if (AppManager.getSettingsStore(fragment.getActivity().getApplicationContext()).isTencentWechatFriendsPfe2()) {
          AppManager.getSettingsStore(fragment.getActivity().getApplicationContext()).setTencentWechatFriendsPfe2(false);
        }
      }
      fragment.updateShareButtons();
    } else {
      fragment.shareDialog.show();
    }
  }

}
