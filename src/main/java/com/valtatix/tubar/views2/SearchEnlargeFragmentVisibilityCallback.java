/*
 * Maps a boolean result to the loading state: false posts the runnable that shows progress and
 * clears loading, and true posts the one that hides it and sets loading.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.cache.BooleanCallback;

class SearchEnlargeFragmentVisibilityCallback implements BooleanCallback {
 final SearchEnlargeFragment fragment;

 SearchEnlargeFragmentVisibilityCallback(SearchEnlargeFragment fragment) {
  this.fragment = fragment;
 }

 @Override
 public void onResult(boolean result) {
  if (!result) {
   fragment.handler.post(new SearchEnlargeFragmentShowLoadingRunnable(this));
  } else {
   fragment.handler.post(new SearchEnlargeFragmentHideLoadingRunnable(this));
  }
 }
}
