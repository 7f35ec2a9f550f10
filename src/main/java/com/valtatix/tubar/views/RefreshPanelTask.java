/*
 * Runnable posted for logged-in users whose album is not enabled; it calls showLookGuide on the
 * activity.
 */
package com.valtatix.tubar.views;

class RefreshPanelTask implements Runnable {
  final  FriendInfoShowTask owner;

  RefreshPanelTask(FriendInfoShowTask owner) {
    this.owner = owner;
  }

  public void run()
  {
    owner.owner.activity.showLookGuide(owner.owner.activity);
  }
}
