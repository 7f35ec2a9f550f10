/*
 * Reopens the picture at the activity's startPosition; the adapter posts it with a delay after
 * each data change.
 */
package com.valtatix.tubar.views2;

class SearchEnlargePagerAdapterRefreshRunnable  implements Runnable {
 final SearchEnlargePagerAdapter adapter;

 SearchEnlargePagerAdapterRefreshRunnable(SearchEnlargePagerAdapter adapter) {
  this.adapter = adapter;
 }

 @Override
 public void run() {
  adapter.activity.openPicture(adapter.activity.startPosition);
 }
}
