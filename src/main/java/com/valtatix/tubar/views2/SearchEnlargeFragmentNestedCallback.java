/*
 * Receives the second image load started by SearchEnlargeFragmentBitmapRunnable and reaches the
 * fragment through that runnable's callback, posting each bitmap to its handler while attached.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class SearchEnlargeFragmentNestedCallback implements ImageDisplayCallback {
 final SearchEnlargeFragmentBitmapRunnable runnable;

 SearchEnlargeFragmentNestedCallback(SearchEnlargeFragmentBitmapRunnable runnable) {
  this.runnable = runnable;
 }

 @Override
 public void setImageBitmap(ImageView view, Bitmap bitmap, int type, boolean flag, boolean animate) {
  if (runnable.callback.fragment.getActivity() != null) {
   runnable.callback.fragment.handler.post(new SearchEnlargeFragmentNestedRunnable(this, animate, view, bitmap));
  }
 }

 @Override
 public void onEnlargeError(ImageView view) {}
}
