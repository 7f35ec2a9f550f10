/*
 * Turns a boolean result into a UI update posted on the fragment's handler. true posts
 * HideLoadingTask and false posts ShowLoadingTask, which set titleView visibility and
 * pictureLoaded in opposite ways.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.cache.BooleanCallback;

class FragmentCacheListener implements BooleanCallback {
  final EnlargeFragment fragment;

  FragmentCacheListener(EnlargeFragment fragment) {
    this.fragment = fragment;
  }

    public void onResult(boolean result) {
    if (result) {
      fragment.handler.post(new HideLoadingTask(this));
    } else {
      fragment.handler.post(new ShowLoadingTask(this));
    }
  }
}
