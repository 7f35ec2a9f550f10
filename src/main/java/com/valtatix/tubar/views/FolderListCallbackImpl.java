/*
 * Bridges the folder load back to the dialog's handler thread: a cleared list is posted as
 * FolderErrorUpdater and an updated list as FolderListUpdater.
 */
package com.valtatix.tubar.views;

import java.util.ArrayList;

class FolderListCallbackImpl implements com.valtatix.tubar.manager.callback.ListCallback {
  final FolderDialog dialog;

  FolderListCallbackImpl(FolderDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onListCleared() {
    dialog.handler.post(new FolderErrorUpdater(this));
  }

  @Override
  public void onListUpdated(ArrayList list) {
    dialog.handler.post(new FolderListUpdater(this, list));
  }
}
