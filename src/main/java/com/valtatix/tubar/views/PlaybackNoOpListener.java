/*
 * Delete callback that ignores both outcomes, since onSuccess and onFailure have empty bodies.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.DeleteCallback;

class PlaybackNoOpListener implements DeleteCallback {
  final EnlargeFragment fragment;

  PlaybackNoOpListener(EnlargeFragment fragment) {
    this.fragment = fragment;
  }

    public void onSuccess()
  {
  }

    public void onFailure()
  {
  }
}
