/*
 * Mirror of WxPrimaryToggleListener for the WeChat friends share setting. When WeChat is bound, it
 * toggles that setting, and switching it on clears the main WeChat setting, so after such a click
 * the two are never both on. Without a binding it shows the fragment's share dialog. Both
 * listeners check the binding for Platform.WX, not for a separate friends platform.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;

class WxSecondaryToggleListener implements View.OnClickListener {

  final AddFavoriteFragment fragment;
  
  
  WxSecondaryToggleListener(AddFavoriteFragment fragment){
    this.fragment=fragment;
  }
  @Override
  public void onClick(View v) {
    if (AppManager.getBindManager(fragment.getActivity().getApplicationContext()).isBound(Platform.WX)) {
      if (AppManager.getSettingsStore(fragment.getActivity().getApplicationContext()).isTencentWechatFriendsPfe2()) {
        AppManager.getSettingsStore(fragment.getActivity().getApplicationContext()).setTencentWechatFriendsPfe2(false);
      } else {
        AppManager.getSettingsStore(fragment.getActivity().getApplicationContext()).setTencentWechatFriendsPfe2(true);
        if (AppManager.getSettingsStore(fragment.getActivity().getApplicationContext()).isTencentWechatPfe2()) {
          AppManager.getSettingsStore(fragment.getActivity().getApplicationContext()).setTencentWechatPfe2(false);
        }
      }
      fragment.updateShareButtons();
    } else {
      fragment.shareDialog.show();
    }
  }

}
