/*
 * Shows the progress text and clears loading, which lets SearchEnlargeFragmentBitmapRunnable start
 * its second load; skipped once the fragment is detached.
 */
package com.valtatix.tubar.views2;

class SearchEnlargeFragmentShowLoadingRunnable implements Runnable {
 final SearchEnlargeFragmentVisibilityCallback callback;

 SearchEnlargeFragmentShowLoadingRunnable(SearchEnlargeFragmentVisibilityCallback callback) {
  this.callback = callback;
 }

 @Override
 public void run() {
  if (callback.fragment.getActivity() != null) {
   callback.fragment.progressText.setVisibility(0);
   callback.fragment.loading = false;
  }
 }
}
