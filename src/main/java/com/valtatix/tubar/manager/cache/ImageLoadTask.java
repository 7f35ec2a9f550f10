/*
 * Loads one image for one ImageView, either from a local path or from the disk cache by URL with a
 * download fallback. It then decodes, shapes, caches and displays the bitmap through the owner's
 * display handler. a() waits while the owner is paused, then picks loadLocalFile when filePath is
 * set and loadOrDownload otherwise. Steps recheck cancellation, owner activity and getTargetView,
 * so a view tied to a newer task drops this result.
 */
package com.valtatix.tubar.manager.cache;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.util.FileUtils;
import com.valtatix.tubar.util.GifDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;

class ImageLoadTask implements com.a.a.a.f {

    final ImageCache owner;
    public boolean showFallback;
    /**
     * Set on each decode from ImageCache.isWithinSizeLimit and passed to the display handler.
     */
    public Boolean isSmallEnough = true;
    public boolean useSecondaryDir = false;
    public boolean scaleToFit = true;
    /**
     * Empty means URL mode; a() checks this to choose the load path.
     */
    String filePath = "";
    public ImageDisplayCallback errorCallback;
    boolean cancelled;
    public LoadStateListener startCallback;
    public PathCallback successCallback;
    private LoadLifecycleListener callback = null;
    private boolean useBackground = false;
    int targetWidth;
    int targetHeight;
    String url;
    /**
     * -100 marks an explicit targetWidth and targetHeight; other values index owner.sizeConfigs.
     */
    int configId;
    /**
     * Weak, so a pending task does not keep a discarded view alive.
     */
    private WeakReference viewRef;
    public BooleanCallback progressCallback;
    boolean isGif = false;
    /**
     * Passed with the DownloadTask to activeDiskCache.b.
     */
    private String requestKey;
    public boolean isDone = false;


    /**
     * Explicit-size request by URL; configId -100 makes decodeImage use width and height directly.
     */
    public ImageLoadTask(ImageCache imageCache, String key, String url1, ImageView imageView, int width, int height, boolean isBackground) {
        super();
        owner = imageCache;
        viewRef = new WeakReference(imageView);
        url = url1;
        isGif = url1.endsWith(".gif") || url1.endsWith(".GIF");
        requestKey = key;
        configId = -100;
        targetWidth = width;
        targetHeight = height;
        useBackground = isBackground;
    }

    public ImageLoadTask(ImageCache imageCache, String key, String url1, ImageView imageView, int configId, boolean isBackground) {
        super();
        owner = imageCache;
        viewRef = new WeakReference(imageView);
        url = url1;
        isGif = url1.endsWith(".gif") || url1.endsWith(".GIF");
        requestKey = key;
        this.configId = configId;
        useBackground = isBackground;
    }

    /**
     * Local-file request. A non-empty filePath routes a() to loadLocalFile, and GIF detection uses
     * FileUtils.isGifFile instead of the extension.
     */
    public ImageLoadTask(ImageCache imageCache, String key, ImageView imageView, int configId, String path, boolean isBackground) {
        super();
        owner = imageCache;
        viewRef = new WeakReference(imageView);
        filePath = path;
        isGif = FileUtils.isGifFile(path);
        requestKey = key;
        this.configId = configId;
        useBackground = isBackground;
    }

    /**
     * Takes size and shape from the config, falling back to owner.config for an unknown id. It
     * decodes with fill-aspect cropping when scaleToFit is set, then applies the circle crop,
     * which wins over corner rounding. With showFallback the height comes from owner.config and
     * the decode allows a larger area. Returns null if the file is missing or cannot be decoded.
     */
    Bitmap decodeImage(File file) {
        int width = targetWidth;
        int height = targetHeight;
        boolean circleCrop = false;
        int cornerRadius = -1;
        if (configId != -100) {
            ImageConfig imageConfig = (ImageConfig) owner.sizeConfigs.get(configId);
            if (imageConfig == null)
                imageConfig = owner.config;
            circleCrop = imageConfig.circleCrop;
            width = imageConfig.width;
            height = imageConfig.height;
            cornerRadius = imageConfig.cornerRadius;
        }

        Bitmap dstBitmap = null;
        if (file.exists()) {
            isSmallEnough = ImageCache.isWithinSizeLimit(file.getAbsolutePath());
            dstBitmap = ImageCache.decodeBitmap(file.getAbsolutePath(), width, showFallback ? owner.config.height : height, showFallback, scaleToFit);
            if (circleCrop && dstBitmap != null)
                dstBitmap = ImageCache.cropToCircle(dstBitmap);
            else if (cornerRadius > 0 && dstBitmap != null)
                dstBitmap = ImageCache.roundCorners(cornerRadius, dstBitmap);
        }
        return dstBitmap;
    }

    /**
     * Any exception from GifDecoder yields null.
     */
    private Bitmap decodeGif(File file) {
        Bitmap dstBitmap = null;
        if (file.exists())
            try {
                dstBitmap = (new GifDecoder()).decode(new FileInputStream(file));
            } catch (Exception e) {
            }
        return dstBitmap;
    }

    private void loadLocalFile() {
        // Loads only while the task is live, the view is still tied to it, the card is mounted and
        // the owner is active.
        if (!cancelled && getTargetView() != null && TuBarApp.sdCardMounted && owner.isActive) {
            File file = new File(filePath);
            // For a GIF in showFallback mode, the path goes to successCallback instead of being
            // decoded.
            if (showFallback && isGif && file.exists() && successCallback != null)
                successCallback.onPathReady(filePath);
            else {

                Bitmap bitmap;
                if (isGif)
                    bitmap = decodeGif(file);
                else
                    bitmap = decodeImage(file);
                if (bitmap != null) {
                    ImageView imageView = getTargetView();
                    if (imageView != null && !cancelled && owner.isActive) {
                        // The key uses filePath and either the target size or the config id twice,
                        // matching buildKey.
                        owner.displayHandler.onCacheStore(owner.buildKey(filePath, configId == -100 ? targetWidth : configId, configId == -100 ? targetHeight : configId), bitmap);
                        owner.displayHandler.onBitmapReady(imageView, bitmap, configId, errorCallback, true, isSmallEnough);
                        if (progressCallback != null)
                            progressCallback.onResult(true);
                    } else {
                        // The view moved on or the task was cancelled after decoding, so the
                        // bitmap is released instead of shown.
                        if (progressCallback != null)
                            progressCallback.onResult(false);
                        bitmap.recycle();
                    }
                } else {
                    ImageView imageView = getTargetView();
                    // On a decode failure, showFallback reports onLoadError and otherwise
                    // progressCallback gets false; nothing happens if the view moved on.
                    if (imageView != null && !cancelled && owner.isActive)
                        if (showFallback)
                            owner.displayHandler.onLoadError(imageView, errorCallback);
                        else if (progressCallback != null)
                            progressCallback.onResult(false);
                }
            }
        }
    }

    private void loadOrDownload() {
        Bitmap bitmap = null;
        String fileName = ImageCache.toCacheFileName(url);
        if (!cancelled && getTargetView() != null && TuBarApp.sdCardMounted && owner.isActive) {
            if (TuBarApp.cacheDirs != null) {
                // Lookup order is cacheDirs[0] (or [1] when useSecondaryDir), then [1], then [3].
                File file = new File(useSecondaryDir ? TuBarApp.cacheDirs[1] : TuBarApp.cacheDirs[0], fileName);
                if (!file.exists())
                    file = new File(TuBarApp.cacheDirs[1], fileName);
                if (!file.exists())
                    file = new File(TuBarApp.cacheDirs[3], fileName);
                if (showFallback && isGif && file.exists() && successCallback != null) {
                    successCallback.onPathReady(file.getAbsolutePath());
                    return;
                }
                if (isGif) {
                    bitmap = decodeGif(file);
                } else {
                    bitmap = decodeImage(file);
                }
            }
        }
        // Also reached with a null bitmap when a guard above failed without cancellation, such as
        // a rebound view or an unmounted card, so a download is still queued then.
        if (bitmap == null && !cancelled) {
            callback = new ImageRequestCallback(this, fileName);
            DownloadTask task = new DownloadTask(owner, url, fileName, callback);
            // Queued only while activeDiskCache exists and neither a() nor b() is true; after
            // setActive(false) the request is dropped.
            synchronized (owner.diskLock) {
                if (owner.activeDiskCache != null && !owner.activeDiskCache.b() && !owner.activeDiskCache.a())
                    owner.activeDiskCache.b(requestKey, task);
            }
        } else {
            ImageView imageView = getTargetView();
            if (imageView != null && !cancelled && owner.isActive) {
                // startCallback is told before the bitmap is cached and shown.
                if (startCallback != null)
                    startCallback.onComplete();
                owner.displayHandler.onCacheStore(owner.buildKey(url, configId == -100 ? targetWidth : configId, configId == -100 ? targetHeight : configId), bitmap);
                owner.displayHandler.onBitmapReady(imageView, bitmap, configId, errorCallback, true, isSmallEnough);
            } else if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Returns the view only while its drawable still points at this task; a reused or collected
     * view gives null.
     */
    final ImageView getTargetView() {
        ImageView imageView = (ImageView) viewRef.get();
        if (this != ImageCache.getLoaderFromView(useBackground, imageView))
            return null;
        return imageView;
    }

    /**
     * pauseLock is held for the whole load, so one load per ImageCache runs at a time, and
     * setPaused(false) waits for it before notifying. An interrupt is printed and the wait goes on
     * while paused.
     */
    @Override
    public void a() {
        synchronized (owner.pauseLock) {
            while (owner.paused) {
                try {
                    owner.pauseLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if (TextUtils.isEmpty(filePath)) {
                loadOrDownload();
            } else {
                loadLocalFile();
            }
        }
    }

    @Override
    public void a(com.a.a.a.f other) {
    }

    /**
     * Returns url, which is null for local-file tasks.
     */
    @Override
    public String b() {
        return url;
    }

    /**
     * Marks the task cancelled, which later guards check, and drops the download callback
     * reference.
     */
    public synchronized void cancel() {
        cancelled = true;
        callback = null;
    }
}
