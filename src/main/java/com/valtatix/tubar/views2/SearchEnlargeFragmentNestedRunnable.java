/*
 * Draws the second-load bitmap as the view's background after sizing the view to it, using the
 * fragment reached through callback.runnable.callback.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class SearchEnlargeFragmentNestedRunnable implements Runnable {
 private final ImageView view;
 private final boolean animate;
 private final Bitmap bitmap;
 final SearchEnlargeFragmentNestedCallback callback;

 SearchEnlargeFragmentNestedRunnable(SearchEnlargeFragmentNestedCallback callback, boolean animate, ImageView view, Bitmap bitmap) {
  this.callback = callback;
  this.animate = animate;
  this.view = view;
  this.bitmap = bitmap;
 }

 @Override
 public void run() {
  // Checked again on the handler, since the fragment can detach after the post.
  if (callback.runnable.callback.fragment.getActivity() != null) {
   // The old image is recycled only for non-animated loads.
   if (!animate) {
    DeviceHelper.recycleImageView(view);
   }
   callback.runnable.callback.fragment.resizeImage(view, bitmap.getWidth(), bitmap.getHeight());
   view.setBackgroundDrawable(new BitmapDrawable(bitmap));
  }
 }
}
