/*
 * On a failed image load, sizes the view to a square of AppConfig.defaultSize, hides the progress
 * text and shows the default picture.
 */
package com.valtatix.tubar.views2;

import android.widget.ImageView;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.R;

class SearchEnlargeFragmentErrorRunnable implements Runnable {
 private final ImageView view;
 final SearchEnlargeFragmentBitmapCallback callback;

 SearchEnlargeFragmentErrorRunnable(SearchEnlargeFragmentBitmapCallback callback, ImageView view) {
  this.callback = callback;
  this.view = view;
 }

 @Override
 public void run() {
  callback.fragment.resizeImage(view, AppConfig.defaultSize, AppConfig.defaultSize);
  // 8 is View.GONE.
  callback.fragment.progressText.setVisibility(8);
  view.setImageResource(R.drawable.default_pic);
 }
}
