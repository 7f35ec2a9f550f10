/*
 * Image callback for FavoriteListAdapter2 rows. It does nothing on enlarge errors. For a loaded
 * bitmap it posts a BitmapApplyTask on the adapter's handler, passing continuousRequests as the
 * task's keepOld flag.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class ThumbnailCallback implements  ImageDisplayCallback {

  final FavoriteListAdapter2 adapter;
  
  ThumbnailCallback(FavoriteListAdapter2 adapter){
    this.adapter=adapter;
  }
  @Override
  public void onEnlargeError(ImageView imageView) {

  }

  @Override
  public void setImageBitmap(ImageView imageView, Bitmap bitmap, int emptyId, boolean isFadeIn,
      boolean continuousRequests) {
    adapter.handler.post(new BitmapApplyTask(this, continuousRequests, imageView, bitmap));
  }

}
