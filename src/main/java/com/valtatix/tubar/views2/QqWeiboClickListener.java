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
    // When bound, this toggles the stored QQ Weibo selection and refreshes the buttons. When not
    // bound, it starts binding; the selection is set later by QqWeiboAuthSuccessTask2.
    if (AppManager.getBindManager(fragment.getActivity().getApplicationContext()).isBound(Platform.QQ_WEIBO)) {
      if (AppManager.getSettings(fragment.getActivity().getApplicationContext()).isQqWeiboSelected()) {
        AppManager.getSettings(fragment.getActivity().getApplicationContext()).setQqWeiboSelected(false);
      } else {
        AppManager.getSettings(fragment.getActivity().getApplicationContext()).setQqWeiboSelected(true);
      }
      fragment.updateShareButtons();
    } else {
      AppManager.getBindManager(fragment.getActivity().getApplicationContext()).bind(fragment.getActivity(), new QqWeiboAuthCallback2(this));
    }
  }

}
