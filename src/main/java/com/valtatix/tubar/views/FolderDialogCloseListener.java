/*
 * Close-button handler that only dismisses the FolderDialog it was built with.
 */
package com.valtatix.tubar.views;

import android.view.View;

class FolderDialogCloseListener implements View.OnClickListener {
  final FolderDialog dialog;

  FolderDialogCloseListener(FolderDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    this.dialog.dismiss();
  }
}
