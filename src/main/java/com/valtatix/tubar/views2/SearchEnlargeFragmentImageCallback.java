/*
 * Posts a loaded bitmap to the fragment's handler only while the fragment is attached, and
 * SearchEnlargeFragmentImageRunnable draws it.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class SearchEnlargeFragmentImageCallback implements ImageDisplayCallback {
 final SearchEnlargeFragment fragment;

 SearchEnlargeFragmentImageCallback(SearchEnlargeFragment fragment) {
  this.fragment = fragment;
 }

 @Override
 public void setImageBitmap(ImageView view, Bitmap bitmap, int type, boolean flag, boolean animate) {
  if (fragment.getActivity() != null) {
   fragment.handler.post(new SearchEnlargeFragmentImageRunnable(this, animate, view, bitmap));
  }
 }

 @Override
 public void onEnlargeError(ImageView view) {}
}
