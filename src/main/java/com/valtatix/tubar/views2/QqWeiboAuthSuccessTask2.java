/*
 * Runs on the fragment's handler after a QQ Weibo bind reports back: it switches the QQ Weibo
 * share setting on and redraws the fragment's share buttons.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.AppManager;

class QqWeiboAuthSuccessTask2 implements Runnable {
  final QqWeiboAuthCallback2 callback;
  
  QqWeiboAuthSuccessTask2(QqWeiboAuthCallback2 callback){
    this.callback=callback;
  }
  @Override
  public void run() {
    AppManager.getSettingsStore(callback.clickListener.fragment.getActivity().getApplicationContext()).setTencentTwitterPfe2(true);
    callback.clickListener.fragment.updateShareButtons();
  }

}
