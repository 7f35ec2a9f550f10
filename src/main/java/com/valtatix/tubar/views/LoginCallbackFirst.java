package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.manager.callback.ProgressCallback;
import com.valtatix.tubar.views2.InterestActivity;

class LoginCallbackFirst implements ProgressCallback {
  final LoginDialog dialog;

  LoginCallbackFirst(LoginDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Both a cancel and any progress update simply close the dialog.
   */
  @Override
  public void onProgressCancel() {
    dialog.finish();
  }

  @Override
  public void onProgressUpdate(int status) {
    dialog.finish();
  }

  @Override
  public void onProgressResult(boolean newUser) {
    // The login event is reported whether or not the user is new. The dialog always finishes
    // after any InterestActivity start.
    EventReporter.getInstance().reportSinaLogin(dialog);
    if (newUser || !AppManager.getLocalManager(dialog.getApplicationContext()).isInterestShow())
      InterestActivity.start(dialog, false);
    dialog.finish();
  }
}
