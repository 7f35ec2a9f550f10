/*
 * Forwards a ready path to the fragment's handler, where SearchEnlargeFragmentPathRunnable shows
 * it in the web view.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.cache.PathCallback;

class SearchEnlargeFragmentPathCallback implements PathCallback {
 final SearchEnlargeFragment fragment;

 SearchEnlargeFragmentPathCallback(SearchEnlargeFragment fragment) {
  this.fragment = fragment;
 }

 @Override
 public void onPathReady(String path) {
  fragment.handler.post(new SearchEnlargeFragmentPathRunnable(this, path));
 }
}
