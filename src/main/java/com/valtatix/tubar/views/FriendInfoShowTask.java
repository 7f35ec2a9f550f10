/*
 * Runnable that fills the friend album screen from a loaded AlbumInfo. It stores the album on the
 * activity, switches to MyTubaActivity when the album matches the logged-in user, and fills the
 * header texts and counts. It then sets the follow buttons from login and enabled state, loads the
 * avatar and starts a header refresh. A null info leaves everything unchanged.
 */
package com.valtatix.tubar.views;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.AlbumInfo;

class FriendInfoShowTask implements Runnable {
  final FriendInfoCallback owner;
  private final AlbumInfo info;

  FriendInfoShowTask(FriendInfoCallback owner, AlbumInfo info) {
    this.owner = owner;
    this.info = info;
  }

    public void run()
  {
    if (info != null) {
      owner.activity.album = info;
      // shareUrl is compared with the account's user id. On a match, MyTubaActivity starts with
      // the album as the ALBUM_INFO_TAG extra and this activity finishes, but run still goes on
      // with the lines below.
      if (owner.activity.album.shareUrl.equals(AppManager.getAccountManager(owner.activity.getApplicationContext()).getUserId())) {
        Intent intent = new Intent(owner.activity, MyTubaActivity.class);
        intent.putExtra("ALBUM_INFO_TAG", owner.activity.album);
        owner.activity.startActivity(intent);
        owner.activity.finish();
      }
      // A level 0 album gets emptyView as list footer; the refresh and load-more listeners also
      // load nothing at level 0.
      if (owner.activity.album.level == 0)
        owner.activity.listView.addFooterView(owner.activity.emptyView);
      owner.activity.adapter.setTuba(owner.activity.album);
      owner.activity.headerLayout.setVisibility(View.VISIBLE);
      owner.activity.titleText.setText(owner.activity.album.albumId);
      owner.activity.imageCountText.setText("图片 " + owner.activity.album.extra);
      owner.activity.tubaTitleText.setText(owner.activity.album.albumId);
      owner.activity.viewCountText.setText("围观 " + owner.activity.album.count);
      // Logged in with enabled set shows the right button and hides the left. Otherwise a
      // look-guide task is posted and the left button shows instead.
      if (owner.activity.accountManager.isLoggedIn()) {
        if (owner.activity.album.enabled) {
          owner.activity.leftButton.setVisibility(View.INVISIBLE);
          owner.activity.rightButton.setVisibility(View.VISIBLE);
        }
        else {
        owner.activity.handler.post(new RefreshPanelTask(this));
          owner.activity.leftButton.setVisibility(View.VISIBLE);
          owner.activity.rightButton.setVisibility(View.INVISIBLE);
        }
      }
      else {
        owner.activity.handler.post(new RefreshPanelFallbackTask(this));
        owner.activity.leftButton.setVisibility(View.VISIBLE);
        owner.activity.rightButton.setVisibility(View.INVISIBLE);
      }
      if (!TextUtils.isEmpty(owner.activity.album.albumName))
        owner.activity.imageLoader.displayFit(owner.activity.album.albumName, owner.activity.avatarImage, 904, null, new FriendTubaImageCallback(owner.activity));
      // With the header filled, the header refresh loads the first page of pictures and completes.
      owner.activity.pullToRefreshView.headerRefreshing();
    }
  }
}
