/*
 * Same as LoginDialogGenderListener but with loginType 1: login runs before the third-party layout
 * is hidden and the phone layout shown.
 */
package com.valtatix.tubar.views;

import android.view.View;

class LoginDialogGenderListener2 implements View.OnClickListener {
  final LoginDialog dialog;

  LoginDialogGenderListener2(LoginDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    this.dialog.loginType = 1;
    this.dialog.login();
    this.dialog.thirdPartyLayout.setVisibility(8);
    this.dialog.phoneLayout.setVisibility(0);
  }
}
