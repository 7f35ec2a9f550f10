/*
 * Click handler that only finishes the LoginDialog it was built with.
 */
package com.valtatix.tubar.views;

import android.view.View;

class LoginDialogCloseListener implements View.OnClickListener {
  final LoginDialog dialog;

  LoginDialogCloseListener(LoginDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    this.dialog.finish();
  }
}
