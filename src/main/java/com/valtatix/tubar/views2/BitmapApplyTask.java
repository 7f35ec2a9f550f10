/*
 * Runnable that puts a loaded bitmap into an ImageView; when keepOld is false, the view is first
 * passed to DeviceHelper.recycleImageView. ThumbnailCallback builds each task and posts it to the
 * adapter's handler.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class BitmapApplyTask implements Runnable {
  final ThumbnailCallback callback;
  private final boolean keepOld;
  private final ImageView imageView;
  private final Bitmap bitmap;

  BitmapApplyTask(ThumbnailCallback callback, boolean keepOld, ImageView imageView,
      Bitmap bitmap) {
    this.callback = callback;
    this.keepOld = keepOld;
    this.imageView = imageView;
    this.bitmap = bitmap;

  }

  @Override
  public void run() {
    if (!keepOld) {
      DeviceHelper.recycleImageView(imageView);
    }
    imageView.setImageBitmap(bitmap);
  }

}
