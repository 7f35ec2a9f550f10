/*
 * Turns load-state events into handler posts: a start shows the progress text, each progress value
 * updates its percentage, and completion hides it.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.cache.LoadStateListener;

class SearchEnlargeFragmentLoadCallback implements LoadStateListener {
 final SearchEnlargeFragment fragment;

 SearchEnlargeFragmentLoadCallback(SearchEnlargeFragment fragment) {
  this.fragment = fragment;
 }

 @Override
 public void onStart() {
  fragment.handler.post(new SearchEnlargeFragmentShowProgressRunnable(this));
 }

 @Override
 public void onProgress(int progress) {
  fragment.handler.post(new SearchEnlargeFragmentProgressTextRunnable(this, progress));
 }

 @Override
 public void onError() {}

 @Override
 public void onComplete() {
  fragment.handler.post(new SearchEnlargeFragmentHideProgressRunnable(this));
 }
}
