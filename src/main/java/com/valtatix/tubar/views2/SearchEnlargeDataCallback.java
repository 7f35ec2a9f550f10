/*
 * Receives batch load events and posts each status and finished list to the activity's handler,
 * where the runnables touch the picture list and the pager.
 */
package com.valtatix.tubar.views2;

import java.util.ArrayList;

import com.valtatix.tubar.manager.callback.BatchCallback;

class SearchEnlargeDataCallback implements BatchCallback {
 final SearchEnlargeActivity activity;

 SearchEnlargeDataCallback(SearchEnlargeActivity activity) {
  this.activity = activity;
 }

 /**
  * Nothing has to happen when a batch starts.
  */
 @Override
 public void onBatchStart() {}

 @Override
 public void onBatchStatus(int status) {
  // The status goes through the handler, like the list update.
  activity.handler.post(new SearchEnlargeStatusRunnable(this, status));
 }

 @Override
 public void onBatchDone(ArrayList list) {
  activity.handler.post(new SearchEnlargeAppendRunnable(this, list));
 }
}
