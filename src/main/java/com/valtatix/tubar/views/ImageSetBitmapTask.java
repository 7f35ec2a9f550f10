/*
 * Runnable posted to FriendTubaActivity's handler that puts a loaded bitmap into an ImageView,
 * first running DeviceHelper.recycleImageView on the view unless clearFirst is set; unlike
 * GridImageSetTask it plays no animation.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class ImageSetBitmapTask implements Runnable {
  final FriendTubaImageCallback owner;
  private final boolean clearFirst;
  private final ImageView view;
  private final Bitmap bitmap;

  ImageSetBitmapTask(FriendTubaImageCallback owner, boolean clearFirst, ImageView view, Bitmap bitmap) {
    this.owner = owner;
    this.clearFirst = clearFirst;
    this.view = view;
    this.bitmap = bitmap;
  }

  @Override
  public void run() {
    if (!this.clearFirst)
      DeviceHelper.recycleImageView(this.view);
    this.view.setImageBitmap(this.bitmap);
  }
}
