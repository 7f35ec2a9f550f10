package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.manager.callback.ProgressCallback;
import com.valtatix.tubar.views2.InterestActivity;

class LoginCallbackSecond implements ProgressCallback {
  final LoginDialog dialog;

  LoginCallbackSecond(LoginDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onProgressCancel() {
    // Both a cancel and any progress update simply close the dialog.
    dialog.finish();
  }

  @Override
  public void onProgressUpdate(int status) {
    dialog.finish();
  }

  @Override
  public void onProgressResult(boolean newUser) {
    // The login event is reported whether or not the user is new, using the application
    // context. The dialog always finishes after any InterestActivity start.
    EventReporter.getInstance().reportQqLogin(dialog.getApplicationContext());
    if (newUser
        || !AppManager.getLocalManager(dialog.getApplicationContext()).isInterestShow())
      InterestActivity.start(dialog, false);
    dialog.finish();
  }
}
