/*
 * Delete callback that ignores both outcomes, since onSuccess and onFailure have empty bodies.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.DeleteCallback;

class FragmentNoOpListener implements DeleteCallback {
  final EnlargeFragment fragment;

  FragmentNoOpListener(EnlargeFragment fragment) {
    this.fragment = fragment;
  }

    public void onSuccess()
  {
  }

    public void onFailure()
  {
  }
}
