/*
 * ViewCallback for FriendTubaActivity loads, each result posted to the activity's handler.
 * refreshing tells the two updaters whether this was a footer (load-more) request or a header
 * refresh. onViewReset does nothing, and onViewUpdated drops its status argument.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.ViewCallback;

import java.util.ArrayList;

class FriendTubaListener implements ViewCallback {
  boolean refreshing;
  final FriendTubaActivity activity;

  public FriendTubaListener(FriendTubaActivity activity, boolean refreshing) {
    super();
    this.activity = activity;
    this.refreshing = false;
    this.refreshing = refreshing;
  }

  @Override
  public void onViewChanged(int errorCode) {
    activity.handler.post(new FriendTubaErrorUpdater(this, errorCode));
  }

  @Override
  public void onViewReset() {
  }

  @Override
  public void onViewUpdated(ArrayList list, int status, boolean fresh) {
    activity.handler.post(new FriendTubaListUpdater(this, list, fresh));
  }
}
