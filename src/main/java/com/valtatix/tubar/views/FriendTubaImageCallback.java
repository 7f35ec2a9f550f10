/*
 * Image loader callback for FriendTubaActivity that hands each bitmap to ImageSetBitmapTask on the
 * activity's handler; position and errored are ignored, and enlarge errors do nothing.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class FriendTubaImageCallback implements ImageDisplayCallback {
  final FriendTubaActivity activity;

  FriendTubaImageCallback(FriendTubaActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onEnlargeError(ImageView view) {
  }

  @Override
  public void setImageBitmap(ImageView imageHolder, Bitmap data, int position, boolean errored,
    boolean clearFirst) {
    activity.handler.post(new ImageSetBitmapTask(this, clearFirst, imageHolder, data));
  }
}
