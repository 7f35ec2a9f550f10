/*
 * Runnable that shows a delivered bitmap as the background of the fragment's image view, after
 * fitting the view to the bitmap's width and height.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class ImageShowTask implements Runnable {
  final ImageLoadListener owner;
  private final boolean fromCache;
  private final ImageView view;
  private final Bitmap bitmap;

  ImageShowTask(ImageLoadListener owner, boolean fromCache, ImageView view, Bitmap bitmap) {
    this.owner = owner;
    this.fromCache = fromCache;
    this.view = view;
    this.bitmap = bitmap;
  }

    @Override
    public void run() {
      // Also skipped when picture.revision is 2, which leaves the view untouched.
      if ((owner.fragment.getActivity() != null) && owner.fragment.picture.revision != 2)  {
      // A bitmap not from cache first has the view passed to DeviceHelper.recycleImageView; cached
      // bitmaps skip that step.
      if (!fromCache)
        DeviceHelper.recycleImageView(view);
      owner.fragment.fitImage(view, bitmap.getWidth(), bitmap.getHeight());
      // setBackground exists from API 16; older devices use the deprecated setBackgroundDrawable.
      if (android.os.Build.VERSION.SDK_INT >= 16) {
        view.setBackground(new BitmapDrawable(owner.fragment.getResources(), bitmap));
      } else {
        view.setBackgroundDrawable(new BitmapDrawable(owner.fragment.getResources(), bitmap));
      }
    }
}
}
