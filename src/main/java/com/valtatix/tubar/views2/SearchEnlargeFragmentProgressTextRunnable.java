/*
 * Writes the load percentage into the progress text: progress 42 gives "载入中...42%". Nothing
 * happens while progressText is null.
 */
package com.valtatix.tubar.views2;

class SearchEnlargeFragmentProgressTextRunnable implements Runnable {
 private final int progress;
 final SearchEnlargeFragmentLoadCallback callback;

 SearchEnlargeFragmentProgressTextRunnable(SearchEnlargeFragmentLoadCallback callback, int progress) {
  this.callback = callback;
  this.progress = progress;
 }

 @Override
 public void run() {
  if (callback.fragment.progressText != null) {
   callback.fragment.progressText.setText("载入中..." + this.progress + "%");
  }
 }
}
