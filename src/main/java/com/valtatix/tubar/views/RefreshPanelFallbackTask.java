/*
 * Runnable posted for logged-out users that calls showLookGuide on the friend album activity,
 * passing the activity itself.
 */
package com.valtatix.tubar.views;

class RefreshPanelFallbackTask implements Runnable {
  final FriendInfoShowTask owner;

  RefreshPanelFallbackTask(FriendInfoShowTask owner) {
    this.owner = owner;
  }

  public void run()
  {
    owner.owner.activity.showLookGuide(owner.owner.activity);
  }
}
