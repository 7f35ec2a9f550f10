/*
 * Runnable posted for a false cache result. While the fragment is attached it shows titleView and
 * sets pictureLoaded to false, reversing HideLoadingTask.
 */
package com.valtatix.tubar.views;

import android.view.View;

class ShowLoadingTask implements Runnable {
  final FragmentCacheListener owner;

  ShowLoadingTask(FragmentCacheListener owner) {
    this.owner = owner;
  }

    @Override
    public void run() {
      if (owner.fragment.getActivity() != null) {
      owner.fragment.titleView.setVisibility(View.VISIBLE);
      owner.fragment.pictureLoaded = false;
    }
}
}
