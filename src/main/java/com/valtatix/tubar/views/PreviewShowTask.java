/*
 * Runnable that sets a delivered bitmap as the preview view's image content, not its background,
 * without resizing the view. A bitmap not from cache first has the view passed to
 * DeviceHelper.recycleImageView. A detached fragment skips it all.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class PreviewShowTask implements Runnable {
  final PreviewLoadListener owner;
  private final boolean fromCache;
  private final ImageView view;
  private final Bitmap bitmap;

  PreviewShowTask(PreviewLoadListener owner, boolean fromCache, ImageView view, Bitmap bitmap) {
    this.owner = owner;
    this.fromCache = fromCache;
    this.view = view;
    this.bitmap = bitmap;
  }

    @Override
    public void run() {
      if (owner.fragment.getActivity() != null) {
        if (!fromCache)
          DeviceHelper.recycleImageView(view);
        view.setImageBitmap(bitmap);
      }
    }
  }
