/*
 * Runnable that loads albumName into the activity's avatar view through displayFit, with
 * FriendTubaImageCallback receiving the result. TextUtils.isEmpty is true for null too, so nothing
 * loads without a name.
 */
package com.valtatix.tubar.views;

import android.text.TextUtils;

class FriendAlbumLoadTask implements Runnable {
  final FriendTubaActivity activity;

  FriendAlbumLoadTask(FriendTubaActivity activity) {
    this.activity = activity;
  }

    public void run()
  {
    if (!TextUtils.isEmpty(activity.album.albumName))
      activity.imageLoader.displayFit(activity.album.albumName, activity.avatarImage, 904, null, new FriendTubaImageCallback(activity));
  }
}
