/*
 * Click handler for the QQ Weibo share button on AddFavoriteFragment. When an account is bound, it
 * flips the stored share setting and redraws the buttons. Without one it starts the QQ bind,
 * passing a QqWeiboAuthCallback2 that turns the setting on once the bind manager calls its
 * onCreate.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;

class QqWeiboClickListener implements View.OnClickListener {

  final AddFavoriteFragment fragment;
  
  
  QqWeiboClickListener(AddFavoriteFragment fragment){
    this.fragment=fragment;
  }
  @Override
  public void onClick(View v) {
    if (AppManager.getBindManager(fragment.getActivity().getApplicationContext()).isBound(Platform.QQ_WEIBO)) {
      if (AppManager.getSettingsStore(fragment.getActivity().getApplicationContext()).isTencentTwitterPfe2()) {
        AppManager.getSettingsStore(fragment.getActivity().getApplicationContext()).setTencentTwitterPfe2(false);
      } else {
        AppManager.getSettingsStore(fragment.getActivity().getApplicationContext()).setTencentTwitterPfe2(true);
      }
      fragment.updateShareButtons();
    } else {
      AppManager.getBindManager(fragment.getActivity().getApplicationContext()).bindQq(fragment.getActivity(), new QqWeiboAuthCallback2(this));
    }
  }

}
