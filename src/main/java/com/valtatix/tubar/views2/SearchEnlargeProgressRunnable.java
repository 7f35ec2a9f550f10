package com.valtatix.tubar.views2;

/**
 * Runs batch progress on the handler thread.
 */
class SearchEnlargeProgressRunnable implements Runnable {
 private final int progress;
 final SearchEnlargeDataCallback callback;

 SearchEnlargeProgressRunnable(SearchEnlargeDataCallback callback, int progress) {
  this.callback = callback;
  this.progress = progress;
 }

 @Override
 public void run() {
  // Forwards the raw progress value unchanged.
  callback.activity.onMenuItemAction(progress);
 }
}
