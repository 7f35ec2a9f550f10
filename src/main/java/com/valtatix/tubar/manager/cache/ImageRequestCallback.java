/*
 * Relays one image load's lifecycle events to the request's optional start callback. On success it
 * either hands a cached GIF's file path to the path callback, or decodes the cached file and
 * passes the bitmap to the owner's display handler for storing and showing. It reads shared state
 * on its ImageLoadTask (the cancelled flag, the target view and the owner's isActive flag) before
 * any view work. A cancelled or inactive load still notifies the start callback but never updates
 * the view. Progress events are throttled using lastProgressTime.
 */
package com.valtatix.tubar.manager.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.TuBarApp;

import java.io.File;

class ImageRequestCallback implements LoadLifecycleListener {
    final ImageLoadTask request;
    /**
     * Time of the last forwarded progress event; it is seeded at construction, so any progress
     * reported within 300 ms of creation is dropped.
     */
    long lastProgressTime;
    private final String fileName;

    ImageRequestCallback(ImageLoadTask request, String fileName) {
        this.request = request;
        this.fileName = fileName;
        this.lastProgressTime = System.currentTimeMillis();
    }

    @Override
    public void onStart() {
        if (this.request.startCallback != null) {
            this.request.startCallback.onStart();
        }

    }

    @Override
    public void onProgress(int percent) {
        long now = System.currentTimeMillis();
        // Throttle progress notifications to at most one every 300 ms
        if (now - this.lastProgressTime > 300L) {
            this.lastProgressTime = now;
            if (this.request.startCallback != null) {
                this.request.startCallback.onProgress(percent);
            }
        }

    }

    @Override
    public void onSuccess() {
        if (this.request.startCallback != null) {
            this.request.startCallback.onComplete();
        }

        if (!this.request.cancelled && this.request.getTargetView() != null && this.request.owner.isActive) {
            // The downloaded image is read from the first cache directory under the file name
            // given at construction.
            File cacheFile = new File(TuBarApp.cacheDirs[0], this.fileName);
            // A GIF with showFallback set skips decoding and passes its path, but only if the file
            // exists and a success callback is set; otherwise it falls through to decoding.
            if (this.request.showFallback && this.request.isGif && cacheFile.exists() && this.request.successCallback != null) {
                this.request.successCallback.onPathReady(cacheFile.getAbsolutePath());
            } else {
                Bitmap bitmap = this.request.decodeImage(cacheFile);
                ImageView targetView = this.request.getTargetView();
                if (targetView != null && !this.request.cancelled && bitmap != null && this.request.owner.isActive) {
                    // When configId is -100 the key uses the target width and height; otherwise
                    // configId stands in for both, e.g. configId 5 gives buildKey(url, 5, 5).
                    String key = this.request.owner.buildKey(this.request.url, this.request.configId == -100 ? this.request.targetWidth : this.request.configId, this.request.configId == -100 ? this.request.targetHeight : this.request.configId);
                    this.request.owner.displayHandler.onCacheStore(key, bitmap);
                    this.request.owner.displayHandler.onBitmapReady(targetView, bitmap, this.request.configId, this.request.errorCallback, false, this.request.isSmallEnough.booleanValue());
                } else if (bitmap != null) {
                    bitmap.recycle();
                }

            }
        }
    }

    @Override
    public void onFailure() {
        if (this.request.startCallback != null) {
            this.request.startCallback.onError();
        }

        ImageView targetView = this.request.getTargetView();
        // The error is shown only on a view still held by an uncancelled request whose owner is
        // active.
        if (targetView != null && !this.request.cancelled && this.request.owner.isActive) {
            this.request.owner.displayHandler.onLoadError(targetView, this.request.errorCallback);
        }
    }
}
