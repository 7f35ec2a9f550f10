/*
 * Hides the fragment's progress text once a load completes, skipping the step while progressText
 * is null.
 */
package com.valtatix.tubar.views2;

class SearchEnlargeFragmentHideProgressRunnable implements Runnable {
 final SearchEnlargeFragmentLoadCallback callback;

 SearchEnlargeFragmentHideProgressRunnable(SearchEnlargeFragmentLoadCallback callback) {
  this.callback = callback;
 }

 @Override
 public void run() {
  if (callback.fragment.progressText != null) {
   callback.fragment.progressText.setVisibility(8);
  }
 }
}
