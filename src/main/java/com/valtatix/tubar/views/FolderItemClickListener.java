/*
 * Grid click handler that opens FriendTubaActivity for the AlbumInfo at the clicked position, then
 * dismisses the dialog; positions index items directly because the grid's adapter is fed that same
 * list.
 */
package com.valtatix.tubar.views;

import android.view.View;
import android.widget.AdapterView;

import com.valtatix.tubar.model.AlbumInfo;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
  final FolderDialog dialog;

  FolderItemClickListener(FolderDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    FriendTubaActivity.start(dialog.activity, (AlbumInfo) dialog.items.get(position));
    dialog.dismiss();
  }
}
