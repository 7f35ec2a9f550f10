/*
 * Image loader callback for ImageGridAdapter that posts each bitmap to GridImageSetTask on the
 * adapter's handler, passing errored through as the flag that skips the animation.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class GridImageCallback implements ImageDisplayCallback {
  final ImageGridAdapter adapter;

  GridImageCallback(ImageGridAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onEnlargeError(ImageView view) {
  }

  @Override
  public void setImageBitmap(ImageView view, Bitmap bitmap, int position, boolean errored, boolean clearFirst) {
    adapter.handler.post(new GridImageSetTask(this, clearFirst, view, bitmap, errored));
  }
}
