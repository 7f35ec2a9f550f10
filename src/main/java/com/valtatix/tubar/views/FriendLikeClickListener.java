/*
 * Click handler for following a friend album. A logged-out user gets the login dialog. With an
 * album loaded, it sets enabled, swaps the buttons and calls removeItemAsync on the album manager.
 * It then reports a subscription event with the album id and raises the app's active count.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.EventReporter;

class FriendLikeClickListener implements View.OnClickListener {
  final FriendTubaActivity activity;

  FriendLikeClickListener(FriendTubaActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    if (!activity.accountManager.isLoggedIn())
      LoginDialog.start(activity, false);
    else if (activity.album != null) {
      activity.album.enabled = true;
      // enabled was set to true just above, so this branch runs: left button GONE, right button
      // VISIBLE.
      if (activity.album.enabled) {
      activity.leftButton.setVisibility(View.GONE);
      activity.rightButton.setVisibility(View.VISIBLE);
      }
      else {
        activity.leftButton.setVisibility(View.VISIBLE);
        activity.rightButton.setVisibility(View.INVISIBLE);
      }
      AppManager.getAlbumManager(activity.getApplicationContext()).removeItemAsync(activity.album);
      EventReporter.getInstance().reportMakeSubscription(activity.getApplicationContext(), activity.album.albumId);
      TuBarApp.getInstance().incrementActiveCount();
    }
  }
}
