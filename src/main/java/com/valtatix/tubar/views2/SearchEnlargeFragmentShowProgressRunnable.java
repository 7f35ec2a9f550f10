/*
 * Makes the progress text visible when a load starts, skipping the step while progressText is
 * null.
 */
package com.valtatix.tubar.views2;

class SearchEnlargeFragmentShowProgressRunnable implements Runnable {
 final SearchEnlargeFragmentLoadCallback callback;

 SearchEnlargeFragmentShowProgressRunnable(SearchEnlargeFragmentLoadCallback callback) {
  this.callback = callback;
 }

 @Override
 public void run() {
  if (callback.fragment.progressText != null) {
   callback.fragment.progressText.setVisibility(0);
  }
 }
}
