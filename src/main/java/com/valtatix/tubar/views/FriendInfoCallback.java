/*
 * Item callback that hands results to the activity's handler. An empty click posts ResetPanelTask,
 * and a clicked album posts FriendInfoShowTask, which fills the screen from that album.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.ItemClickCallback;
import com.valtatix.tubar.model.AlbumInfo;

class FriendInfoCallback implements ItemClickCallback {
  final FriendTubaActivity activity;

  FriendInfoCallback(FriendTubaActivity activity) {
    this.activity = activity;
  }

    public void onClickEmpty()
  {
    activity.handler.post(new ResetPanelTask(this));
  }

    public void onItemClicked(AlbumInfo info)
  {
    activity.handler.post(new FriendInfoShowTask(this, info));
  }
}
