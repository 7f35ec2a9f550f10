/*
 * Appends a finished batch of posts to the activity's picture list and keeps the placeholder as
 * the last entry.
 */
package com.valtatix.tubar.views2;

import java.util.ArrayList;

class SearchEnlargeAppendRunnable  implements Runnable {
 private final ArrayList list;
 final SearchEnlargeDataCallback callback;

 SearchEnlargeAppendRunnable(SearchEnlargeDataCallback callback, ArrayList list) {
  this.callback = callback;
  this.list = list;
 }

 @Override
 public void run() {
  // Skips null or empty batches, and lists holding fewer than two entries.
  if ((list != null) && (list.size() > 0) && (callback.activity.picList != null) && (2 <= callback.activity.picList.size())) {
   // The placeholder is removed and then re-added so it follows the new posts, e.g. [a, b, P] plus
   // [c] becomes [a, b, c, P].
   if (callback.activity.picList.contains(callback.activity.placeholderPic)) {
    callback.activity.picList.remove(callback.activity.placeholderPic);
   }
   callback.activity.picList.addAll(list);
   callback.activity.picList.add(callback.activity.placeholderPic);
   // previousPic becomes the last real post, just before the placeholder.
   callback.activity.previousPic = callback.activity.picList.get(callback.activity.picList.size() - 2);
   callback.activity.pagerAdapter.notifyDataSetChanged();
  }
 }
}
