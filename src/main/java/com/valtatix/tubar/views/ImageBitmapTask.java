/*
 * Runs on the fragment's handler after ImageEnlargeCallback delivers the enlarged bitmap. It
 * reports view events and bumps the picture's heat unless the cache already lists the author for
 * the share url. Then it either fits and shows the bitmap with its overlays and requests a second
 * image through thumbCache, or, for revision 2, shows the bitmap centred on a fixed background.
 * ImageBitmapCallback receives that second image.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.manager.account.SettingsStore;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.HashMap;

class ImageBitmapTask implements Runnable {
    final ImageEnlargeCallback callback;
    /**
     * When false, run recycles the view's previous image and switches the fragment's view to a
     * software layer before showing the new bitmap.
     */
    private final boolean softwareLayer;
    private final ImageView imageView;
    private final Bitmap bitmap;

    ImageBitmapTask(ImageEnlargeCallback callback, boolean softwareLayer, ImageView imageView, Bitmap bitmap) {
        this.callback = callback;
        this.softwareLayer = softwareLayer;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (callback.fragment.getActivity() != null) {
            if (callback.fragment.getActivity() != null) {
                if (callback.fragment.albumInfo != null) {
                    try {
                        // Each report counts one viewed picture, and the top-list report is added
                        // only when the app's current page is 0. Any reporting failure is
                        // swallowed so it cannot stop the display.
                        HashMap map = new HashMap();
                        map.put("浏览张数", Integer.valueOf(1));
                        EventReporter.getInstance().reportViewBigPicture(callback.fragment.getActivity().getApplicationContext(), callback.fragment.albumInfo.albumId, map);
                        if (TuBarApp.getInstance().getCurrentPage() == 0) {
                            EventReporter.getInstance().reportTopsBigPicture(callback.fragment.getActivity().getApplicationContext(), callback.fragment.albumInfo.albumId, map);
                        }
                    } catch (Exception ignored) {
                    }
                    if (callback.fragment.picture != null) {
                        SettingsStore settingsStore = AppManager.getSettingsStore(callback.fragment.getActivity().getApplicationContext());
                        // Heat is incremented when no map exists for the share url, or when that
                        // map has no entry for the author's uid. An existing entry for that uid
                        // skips it.
                        if (settingsStore.getCacheMapA().get(callback.fragment.albumInfo.shareUrl) == null) {
                            callback.fragment.incrementHeat();
                        } else if (((HashMap) settingsStore.getCacheMapA().get(callback.fragment.albumInfo.shareUrl)).get(callback.fragment.picture.author.uid) == null) {
                            callback.fragment.incrementHeat();
                        }
                    }
                }
            }
            // A null picture also takes this branch; only revision 2 uses the plain centred
            // display below.
            if (callback.fragment.picture == null || callback.fragment.picture.revision != 2) {
                if (callback.fragment.getActivity() != null) {
                    if (!softwareLayer) {
                        DeviceHelper.recycleImageView(imageView);
                        DeviceHelper.setSoftwareLayer(callback.fragment.getView());
                    }
                    // Both overlays must exist; they are sized with the margin variant from the
                    // bitmap's own width and height before the main image is fitted.
                    if (callback.fragment.avatarView != null && callback.fragment.qrView != null) {
                        callback.fragment.avatarView.setVisibility(View.VISIBLE);
                        callback.fragment.qrView.setVisibility(View.VISIBLE);
                        callback.fragment.fitImageWithMargin(callback.fragment.avatarView, bitmap.getWidth(), bitmap.getHeight());
                        callback.fragment.fitImageWithMargin(callback.fragment.qrView, bitmap.getWidth(), bitmap.getHeight());
                    }
                    callback.fragment.fitImage(imageView, bitmap.getWidth(), bitmap.getHeight());
                    imageView.setImageBitmap(bitmap);
                }
                // Starts empty, so with no picture no second load is requested.
                String url = "";
                if (callback.fragment.picture != null) {
                    url = callback.fragment.picture.createdAt;
                    String normalUrl = callback.fragment.picture.thumbnail;
                    // the gif url is kept only for a GIF or when the mode setting is modeOne
                    if ((TextUtils.isEmpty(url) || !url.endsWith(".gif") && !url.endsWith(".GIF"))
                            && AppManager.getSettingsStore(callback.fragment.getActivity().getApplicationContext()).getModeOne() != SettingsStore.modeOne) {
                        url = normalUrl;
                    }
                }
                // The second request is made only while pictureLoaded is false and a url remains.
                // It targets pictureView with the placeholder bitmap and passes the offline flag
                // through.
                if (!callback.fragment.pictureLoaded && !TextUtils.isEmpty(url)) {
                    callback.fragment.thumbCache.displayImageWithFlag(url, callback.fragment.pictureView, 501, callback.fragment.placeholderBitmap, null, new ImageBitmapCallback(this), callback.fragment.isOffline);
                }
            } else {
                // Revision 2 skips fitting and overlays: the bitmap is simply scaled to fit,
                // centred over a fixed background colour.
                imageView.setImageBitmap(bitmap);
                imageView.setBackgroundColor(-16777216);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
    }
}
