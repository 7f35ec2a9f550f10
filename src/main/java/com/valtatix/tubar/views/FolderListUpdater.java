/*
 * Runnable that fills FolderDialog's grid with a loaded album list through a new
 * FriendListAdapter, then swaps the loading view for the content.
 */
package com.valtatix.tubar.views;

import android.widget.LinearLayout;

import java.util.ArrayList;

class FolderListUpdater implements Runnable {
  final FolderListCallbackImpl callback;
  private final ArrayList list;

  FolderListUpdater(FolderListCallbackImpl callback, ArrayList list) {
    this.callback = callback;
    this.list = list;
  }

  @Override
  public void run() {
    // The dialog may have been closed before the load finished; its views are then left untouched
    // and the list is dropped.
    if (!callback.dialog.isShowing()) return;
    callback.dialog.items = this.list;
    callback.dialog.adapter = new FriendListAdapter(callback.dialog.activity, 
      callback.dialog.imageCache);
    callback.dialog.gridView.setAdapter(callback.dialog.adapter);
    callback.dialog.adapter.setFriends(callback.dialog.items);
    // Only more than 12 items change the size: the grid height becomes the screen width in pixels,
    // e.g. 720 on a 720-pixel-wide screen; 12 or fewer keep the layout's height.
    if (callback.dialog.items.size() > 12) {
      LinearLayout.LayoutParams params1 = 
        (LinearLayout.LayoutParams)callback.dialog.gridView.getLayoutParams();
      params1.height = callback.dialog
        .activity.getResources()
        .getDisplayMetrics().widthPixels;
      callback.dialog.gridView.setLayoutParams(params1);
    }
    // 4 is View.INVISIBLE and 0 is View.VISIBLE.
    callback.dialog.loadingView.setVisibility(4);
    callback.dialog.contentView.setVisibility(0);
  }
}
