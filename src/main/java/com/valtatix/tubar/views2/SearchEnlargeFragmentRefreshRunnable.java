/*
 * Wraps the fragment's showPicture call so it can be posted and run later.
 */
package com.valtatix.tubar.views2;

class SearchEnlargeFragmentRefreshRunnable implements Runnable {
 final SearchEnlargeFragment fragment;

 SearchEnlargeFragmentRefreshRunnable(SearchEnlargeFragment fragment) {
  this.fragment = fragment;
 }

 @Override
 public void run() {
  fragment.showPicture();
 }
}
