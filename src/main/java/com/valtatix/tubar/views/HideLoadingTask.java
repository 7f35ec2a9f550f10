/*
 * Runnable posted for a true cache result. While the fragment is attached it hides titleView and
 * sets pictureLoaded to true.
 */
package com.valtatix.tubar.views;

import android.view.View;

class HideLoadingTask implements Runnable {
  final FragmentCacheListener owner;

  HideLoadingTask(FragmentCacheListener owner) {
    this.owner = owner;
  }

    @Override
    public void run() {
      if (owner.fragment.getActivity() != null) {
      owner.fragment.titleView.setVisibility(View.GONE);
      owner.fragment.pictureLoaded = true;
    }
}
}
