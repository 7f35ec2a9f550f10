/*
 * Holds a status value captured at construction and passes it to callback.activity.showLoadStatus
 * when run, on whichever thread runs it.
 */
package com.valtatix.tubar.views2;

/**
 * Runs batch status on the handler thread.
 */
class SearchEnlargeStatusRunnable implements Runnable {
 private final int status;
 final SearchEnlargeDataCallback callback;

 SearchEnlargeStatusRunnable(SearchEnlargeDataCallback callback, int status) {
  this.callback = callback;
  this.status = status;
 }

 @Override
 public void run() {
  // Forwards the raw status value unchanged.
  callback.activity.showLoadStatus(status);
 }
}
