/*
 * Shows a loaded bitmap in the fragment's image view and resizes the view to it, then may start a
 * second load into photoView, whose result SearchEnlargeFragmentNestedCallback draws.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.SettingsStore;
import com.valtatix.tubar.util.DeviceHelper;

class SearchEnlargeFragmentBitmapRunnable implements Runnable {
 private final ImageView view;
 private final boolean animate;
 private final Bitmap bitmap;
 final SearchEnlargeFragmentBitmapCallback callback;

 SearchEnlargeFragmentBitmapRunnable(SearchEnlargeFragmentBitmapCallback callback, boolean animate, ImageView view, Bitmap bitmap) {
  this.callback = callback;
  this.animate = animate;
  this.view = view;
  this.bitmap = bitmap;
 }

 @Override
 public void run() {
  if (callback.fragment.getActivity() != null) {
   if (!animate) {
    // When not animating, the view's old image is recycled before the new bitmap is set.
    DeviceHelper.recycleImageView(view);
   }
   view.setImageBitmap(bitmap);
   callback.fragment.resizeImage(view, bitmap.getWidth(), bitmap.getHeight());

   String str = "";
   if (callback.fragment.post != null) {
    str = callback.fragment.post.createdAt;
    String thumbnail = callback.fragment.post.thumbnail;
    // Example: a createdAt ending in .gif is kept. An empty or non-gif value is replaced by
    // thumbnail unless getModeOne equals SettingsStore.modeOne.
    if ((TextUtils.isEmpty(str)) || ((!str.endsWith(".gif")) && (!str.endsWith(".GIF")))) {
     if (AppManager.getSettings(callback.fragment.getActivity().getApplicationContext()).getModeOne() != SettingsStore.modeOne) {
      str = (String) thumbnail;
     }
    }
   }


   // There is no second load while loading is true or when the chosen string is empty, and the
   // casts need a SearchEnlargeActivity host.
   if ((!callback.fragment.loading) && (!TextUtils.isEmpty(str))) {
    ((SearchEnlargeActivity)callback.fragment.getActivity()).pictureCache.displayImage(str, callback.fragment.photoView, 501, ((SearchEnlargeActivity)callback.fragment.getActivity()).sharedBitmap, null, new SearchEnlargeFragmentNestedCallback(this));
   }
  }
 }
}
