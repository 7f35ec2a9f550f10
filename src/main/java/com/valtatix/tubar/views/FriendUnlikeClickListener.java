/*
 * Click handler for unfollowing a friend album. With an album loaded, it clears enabled, shows the
 * left button, hides the right one and calls markAsRead on the album manager. It then reports a
 * cancel-subscription event with the album id and lowers the app's active count. Unlike the follow
 * handler, it does not check login.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.EventReporter;

class FriendUnlikeClickListener implements View.OnClickListener {
  final FriendTubaActivity activity;

  FriendUnlikeClickListener(FriendTubaActivity activity) {
    this.activity = activity;
  }

    public void onClick(View view)
  {
    if (activity.album != null) {
      activity.album.enabled = false;
      // enabled was set to false just above, so the else branch runs.
      if (activity.album.enabled) {
        activity.leftButton.setVisibility(View.INVISIBLE);
        activity.rightButton.setVisibility(View.VISIBLE);
      }
      else {
        activity.leftButton.setVisibility(View.VISIBLE);
        activity.rightButton.setVisibility(View.INVISIBLE);
      }
      AppManager.getAlbumManager(activity.getApplicationContext()).markAsRead(activity.album);
      EventReporter.getInstance().reportCancelSubscription(activity.getApplicationContext(), activity.album.albumId);
      TuBarApp.getInstance().decrementActiveCount();
    }
  }
}
