/*
 * Runnable that sizes the given ImageView to the bitmap's width and height through the fragment's
 * fitImage, then sets the bitmap as the view's background drawable, reaching the fragment through
 * owner.task.callback.fragment.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

class BackgroundSetTask implements Runnable {
  final ImageBitmapCallback owner;
  private final ImageView view;
  private final Bitmap bitmap;

  BackgroundSetTask(ImageBitmapCallback owner, ImageView view, Bitmap bitmap) {
    this.owner = owner;
    this.view = view;
    this.bitmap = bitmap;
  }

    @Override
    public void run() {
      // Once the fragment has no activity, the task does nothing, so a run that arrives late
      // leaves the view untouched.
      if (owner.task.callback.fragment.getActivity() != null) {
      owner.task.callback.fragment.fitImage(view, bitmap.getWidth(), bitmap.getHeight());
      // setBackground exists from API 16; older devices use the deprecated setBackgroundDrawable.
      if (android.os.Build.VERSION.SDK_INT >= 16) {
        view.setBackground(new BitmapDrawable(owner.task.callback.fragment.getResources(), bitmap));
      } else {
        view.setBackgroundDrawable(new BitmapDrawable(owner.task.callback.fragment.getResources(), bitmap));
      }
    }
}
}
