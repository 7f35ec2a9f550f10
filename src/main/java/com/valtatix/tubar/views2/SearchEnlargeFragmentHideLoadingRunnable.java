/*
 * Hides the progress text and sets loading, which stops SearchEnlargeFragmentBitmapRunnable from
 * starting its second load.
 */
package com.valtatix.tubar.views2;

class SearchEnlargeFragmentHideLoadingRunnable implements Runnable {
 final SearchEnlargeFragmentVisibilityCallback callback;

 SearchEnlargeFragmentHideLoadingRunnable(SearchEnlargeFragmentVisibilityCallback callback) {
  this.callback = callback;
 }

 @Override
 public void run() {
  if (callback.fragment.getActivity() != null) {
   callback.fragment.progressText.setVisibility(8);
   callback.fragment.loading = true;
  }
 }
}
