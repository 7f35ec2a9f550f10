/*
 * Back handler for the friend album screen. When the screen came from a push and the application's
 * forceRefresh flag is false, it first starts MainActivity.
 */
package com.valtatix.tubar.views;

import android.content.Intent;
import android.view.View;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.views2.MainActivity;

class FriendBackClickListener implements View.OnClickListener {
  final FriendTubaActivity activity;

  FriendBackClickListener(FriendTubaActivity activity) {
    this.activity = activity;
  }

    public void onClick(View view)
  {
    if ((activity.fromPush) && (!((TuBarApp)activity.getApplication()).forceRefresh)) {
      Intent intent = new Intent(activity, MainActivity.class);
      activity.startActivity(intent);
    }
    // Runs on both paths, so the current screen always closes.
    activity.finish();
  }
}
