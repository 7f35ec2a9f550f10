/*
 * Draws a bitmap as the image view's background instead of its image source, after resizing the
 * view to the bitmap's width and height.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class SearchEnlargeFragmentImageRunnable implements Runnable {
 private final Bitmap bitmap;
 private final boolean animate;
 private final ImageView view;
 final SearchEnlargeFragmentImageCallback callback;

 SearchEnlargeFragmentImageRunnable(SearchEnlargeFragmentImageCallback callback, boolean animate, ImageView view, Bitmap bitmap) {
  this.callback = callback;
  this.animate = animate;
  this.view = view;
  this.bitmap = bitmap;
 }

 @Override
 public void run() {
  // The attachment is checked again because the fragment can detach between posting and running.
  if (callback.fragment.getActivity() != null) {
   // Without animation, the previous image is recycled first.
   if (!animate) {
    DeviceHelper.recycleImageView(view);
   }
   callback.fragment.resizeImage(view, bitmap.getWidth(), bitmap.getHeight());
   view.setBackgroundDrawable(new BitmapDrawable(bitmap));
  }
 }
}
