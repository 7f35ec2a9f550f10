/*
 * Forwards image cache results to the fragment's handler: a loaded bitmap goes to
 * SearchEnlargeFragmentBitmapRunnable and a failure goes to SearchEnlargeFragmentErrorRunnable.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class SearchEnlargeFragmentBitmapCallback implements ImageDisplayCallback {
 final SearchEnlargeFragment fragment;

 SearchEnlargeFragmentBitmapCallback(SearchEnlargeFragment fragment) {
  this.fragment = fragment;
 }

 @Override
 public void setImageBitmap(ImageView view, Bitmap bitmap, int type, boolean flag, boolean animate) {
  // Only animate is passed on; type and flag are dropped.
  fragment.handler.post(new SearchEnlargeFragmentBitmapRunnable(this, animate, view, bitmap));
 }

 @Override
 public void onEnlargeError(ImageView view) {
  fragment.handler.post(new SearchEnlargeFragmentErrorRunnable(this, view));
 }
}
