/*
 * Runnable that puts a loaded bitmap into a grid ImageView on the adapter's handler thread,
 * optionally recycling the view's old image first and then playing an animation.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class GridImageSetTask implements Runnable {
  final GridImageCallback owner;
  private final boolean clearFirst;
  private final ImageView view;
  private final Bitmap bitmap;
  private final boolean skipAnimation;

  GridImageSetTask(GridImageCallback owner, boolean clearFirst, ImageView view, Bitmap bitmap, boolean skipAnimation) {
    this.owner = owner;
    this.clearFirst = clearFirst;
    this.view = view;
    this.bitmap = bitmap;
    this.skipAnimation = skipAnimation;
  }

  @Override
  public void run() {
    // Unless clearFirst is set, DeviceHelper.recycleImageView runs on the view before the new
    // bitmap replaces its image.
    if (!this.clearFirst)
      DeviceHelper.recycleImageView(this.view);
    this.view.setImageBitmap(this.bitmap);
    // skipAnimation carries the loader's errored flag, so the animation plays only when errored
    // was false.
    if (!this.skipAnimation)
      this.view.startAnimation(AnimationUtils.loadAnimation(this.owner.adapter.activity, 
        2130968584));
  }
}
