/*
 * Click handler that asks the app's local manager to clear its cache, passing no completion
 * listener, then finishes the dialog at once without waiting for the clear.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.CacheClearListener;

class CleanSDDialogClickListener implements View.OnClickListener {
  final CleanSDDialog dialog;

  CleanSDDialogClickListener(CleanSDDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    AppManager.getLocalManager(dialog.getApplicationContext()).clearCache((CacheClearListener) null);
    dialog.finish();
  }
}
