/*
 * Opening loads the thumbnail. Closing reverses the web view swap by clearing and showing
 * photoView and by hiding webView.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.ToggleCallback;

class SearchEnlargeFragmentPlayerCallback implements ToggleCallback {
 final SearchEnlargeFragment fragment;

 SearchEnlargeFragmentPlayerCallback(SearchEnlargeFragment fragment) {
  this.fragment = fragment;
 }

 @Override
 public void onToggleOpen() {
  fragment.loadThumbnail();
 }

 @Override
 public void onToggleClose() {
  if ((fragment.photoView != null) && (fragment.webView != null)) {
   fragment.photoView.setImageDrawable(null);
   fragment.photoView.setVisibility(0);
   fragment.webView.setVisibility(8);
   // Loading an empty URL and clearing the cache drop the previous page.
   fragment.webView.loadUrl("");
   fragment.webView.clearCache(true);
  }
 }
}
