/*
 * Runnable posted when the folder list comes back cleared: it dismisses the folder dialog and
 * shows a fixed failure toast.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.TuBarApp;

class FolderErrorUpdater implements Runnable {
  final FolderListCallbackImpl callback;

  FolderErrorUpdater(FolderListCallbackImpl callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.dialog.dismiss();
    TuBarApp.getInstance().showToast("加载失败");
  }
}
