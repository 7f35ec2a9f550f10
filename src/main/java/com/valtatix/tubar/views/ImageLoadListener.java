/*
 * Image display callback for the fragment's main image. Each bitmap is posted to the fragment's
 * handler as an ImageShowTask, with qik passed as its fromCache argument. position and thumbnail
 * are ignored, and onEnlargeError does nothing.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class ImageLoadListener implements ImageDisplayCallback {
  final EnlargeFragment fragment;

  ImageLoadListener(EnlargeFragment fragment) {
    this.fragment = fragment;
  }

  public void onEnlargeError(ImageView view) {
  }

    public void setImageBitmap(final ImageView view, final Bitmap bitmap, int position, boolean thumbnail, final boolean qik)
  {
      // Bitmaps that arrive after the fragment has detached are dropped without posting.
      if (fragment.getActivity() != null) {
      fragment.handler.post(new ImageShowTask(this, qik, view, bitmap));
    }
  }
}
