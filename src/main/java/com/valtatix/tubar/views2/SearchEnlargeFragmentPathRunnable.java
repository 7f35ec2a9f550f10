/*
 * Swaps the enlarged picture for a web page by showing webView, hiding photoView and loading the
 * path into it.
 */
package com.valtatix.tubar.views2;

class SearchEnlargeFragmentPathRunnable implements Runnable {
 private final String path;
 final SearchEnlargeFragmentPathCallback callback;

 SearchEnlargeFragmentPathRunnable(SearchEnlargeFragmentPathCallback callback, String path) {
  this.callback = callback;
  this.path = path;
 }

 @Override
 public void run() {
  // Both views must exist; until they do, the path is dropped.
  if ((callback.fragment.webView != null) && (callback.fragment.photoView != null)) {
   callback.fragment.webView.setVisibility(0);
   callback.fragment.photoView.setVisibility(8);
   callback.fragment.showWebPage(callback.fragment.webView, this.path);
  }
 }
}
