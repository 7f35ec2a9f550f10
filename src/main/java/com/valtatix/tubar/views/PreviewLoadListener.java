/*
 * Image display callback for the preview. Each bitmap goes to the fragment's handler as a
 * PreviewShowTask, with qik passed as fromCache, but only while the fragment is attached.
 * position, thumbnail and onEnlargeError are ignored.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class PreviewLoadListener implements ImageDisplayCallback {
  final EnlargeFragment fragment;

  PreviewLoadListener(EnlargeFragment fragment) {
    this.fragment = fragment;
  }

  public void onEnlargeError(ImageView view) {
  }

    public void setImageBitmap(final ImageView view, final Bitmap bitmap, int position, boolean thumbnail, final boolean qik)
  {
    if (fragment.getActivity() != null) {
      fragment.handler.post(new PreviewShowTask(this, qik, view, bitmap));
    }
  }
}
