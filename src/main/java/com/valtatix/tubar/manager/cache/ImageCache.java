/*
 * Coordinates image loading for views. It decodes files into bitmaps sized to a target, can crop
 * them to a circle or round their corners, names disk cache files from URLs and trims the disk
 * cache. ImageLoadTask reads this object's configs, display handler, memory cache and locks, and
 * hands a DownloadTask to activeDiskCache when no cached file decodes. setActive(false) tears the
 * caches down and setActive(true) rebuilds them, while setPaused holds every task at the start of
 * its run until resumed. Views are tied to their running task through LoadingDrawable, which the
 * cancel helpers use to stop or keep an earlier request.
 */
package com.valtatix.tubar.manager.cache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.util.LastModifiedComparator;

import java.io.File;
import java.util.Arrays;

public class ImageCache {

    ImageDisplayListener displayHandler;
    /**
     * Static, so any instance's constructor updates it for all instances; it is false when there
     * is no active network.
     */
    static volatile boolean isNetworkAvailable = true;
    ImageConfig config;
    /**
     * Null when memory caching is off, so callers check it before use.
     */
    protected LruCache<String, Bitmap> bitmapCache;
    protected com.a.a.a.e primaryDiskCache;
    protected com.a.a.a.e activeDiskCache;
    protected ImageDisplayListener defaultHandler;
    protected boolean isBusy = false;
    protected boolean clearOnEvict = false;
    protected String tag = "";
    protected boolean isActive = true;
    /**
     * Maps a config id to an ImageConfig; ImageLoadTask.decodeImage falls back to config when an
     * id is missing.
     */
    SparseArray sizeConfigs = new SparseArray();
    /**
     * Guards every read and replacement of activeDiskCache, which setActive may set to null while
     * tasks queue downloads.
     */
    final Object diskLock = new Object();
    /**
     * Read by DownloadTask to decide whether to count downloaded bytes and start cleanup.
     */
    public boolean cleanupEnabled = true;
    /**
     * Tasks wait on this while paused; setPaused(false) notifies them.
     */
    final Object pauseLock = new Object();
    boolean paused = false;
    protected boolean memoryCacheEnabled = true;
    private boolean useDiskCache = true;
    protected volatile Resources resources;


    public ImageCache(Context context, ImageConfig imageConfig, String str, boolean useDiskCache, boolean memoryCache) {
        resources = context.getResources();
        this.useDiskCache = useDiskCache;
        config = imageConfig;
        memoryCacheEnabled = memoryCache;
        if (memoryCache)
            initMemoryCache();
        defaultHandler = new DefaultDisplayHandler(this);
        setDisplayHandler(defaultHandler);
        // Disk caches are built whatever useDiskCache is; the flag is only passed, negated, to
        // com.a.a.a.c.a.
        initDiskCache();
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null with no network, which is recorded as unavailable.
        if (networkInfo == null) {
            isNetworkAvailable = false;
        } else {
            isNetworkAvailable = networkInfo.isAvailable();
        }
    }

    /**
     * Returns an inSampleSize of 1 when the image fits the request. Otherwise the ratio is raised
     * until the decoded area is at most 2 times the requested area (3 when isFullSize) and
     * DeviceHelper.canDecodeInMemory accepts the reduced size. Example: 4000x3000 into 800x600,
     * not full size, is landscape, so round(3000/600)=5; 12,000,000/25 = 480,000 is within
     * 960,000, so 5 stays unless the memory check raises it.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight, boolean isFullSize) {
        int height = options.outHeight;
        int width = options.outWidth;
        int ratioSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // The starting ratio uses the shorter side: height for landscape, width otherwise.
            if (width > height) {
                ratioSize = Math.round((float) height / reqHeight);
            } else {
                ratioSize = Math.round((float) width / reqWidth);
            }

            int screenViewArea = reqWidth * reqHeight * (isFullSize ? 3 : 2);
            float bitmapArea = width * height;
            while (bitmapArea / (ratioSize * ratioSize) > screenViewArea) {
                ratioSize++;
            }
            while (!DeviceHelper.canDecodeInMemory(width / ratioSize, height / ratioSize, options)) {
                ratioSize++;
                // Finalization runs between attempts so pending finalizers can free memory before
                // the next check.
                Runtime.getRuntime().runFinalization();
            }
        }

        return ratioSize;
    }

    /**
     * Returns a new ARGB_8888 copy with corners cut to the given radius. The rounded rect is drawn
     * opaque, then SRC_IN keeps source pixels only inside it. The input is not recycled, and on
     * any Exception or Error the input comes back unchanged.
     */
    public static Bitmap roundCorners(int pixels, Bitmap bitmap) {
        try {
            Bitmap roundedCornerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(roundedCornerBitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(rect);
            float pixelCorners = pixels;
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xff424242);
            canvas.drawRoundRect(rectF, pixelCorners, pixelCorners, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            bitmap = roundedCornerBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
        }
        return bitmap;
    }

    /**
     * Uses the same masking as roundCorners with radius width/2, which gives a circle only for
     * square bitmaps; wider or taller inputs get rounded ends. Unlike roundCorners it recycles the
     * input on success, so callers must not use the old bitmap afterwards. On failure the input is
     * returned.
     */
    public static Bitmap cropToCircle(Bitmap bitmap) {
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final int color = 0xff000000;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            // The integer division happens before conversion, so a width of 101 gives a radius of
            // 50.
            final float roundPx = bitmap.getWidth() / 2;

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight()), rect, paint);

            if (bitmap != output && !bitmap.isRecycled())
                bitmap.recycle();
            bitmap = output;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
        }
        return bitmap;
    }

    /**
     * Decodes path at a reduced sample size for width x height, in RGB_565 without density
     * scaling, and retries on Error with coarser sampling. When isFillAspectRatio is set it then
     * crops or scales so the result fits the target. Returns null when nothing could be decoded.
     */
    public static Bitmap decodeBitmap(String path, int width, int height, boolean enlarge,
                                      boolean isFillAspectRatio) {
        Bitmap imageBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // An existing file whose bounds decode gives no size is deleted and null is returned, so a
        // later loadOrDownload no longer finds it and downloads it again. A missing path
        // continues, and the full decode yields null.
        if (options.outWidth < 1 || options.outHeight < 1) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
                return null;
            }
        }
        // With inDensity and inTargetDensity both 0, density scaling is off, so the output size
        // depends only on inSampleSize.
        options.inDensity = 0;
        options.inDither = true;
        options.inTargetDensity = options.inDensity;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        options.inSampleSize = computeSampleSize(options, width, height, enlarge);
        options.inJustDecodeBounds = false;

        try {
            imageBitmap = BitmapFactory.decodeFile(path, options);
        } catch (Error er) {
            // After an Error such as OutOfMemoryError, a gc is requested and the decode retried
            // one sampling step coarser.
            Runtime.getRuntime().gc();
            options.inSampleSize = options.inSampleSize + 1;
            options.inJustDecodeBounds = false;
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            try {
                imageBitmap = BitmapFactory.decodeFile(path, options);
            } catch (Error err) {
                // On a second failure it takes one more step and a 12 KB temp buffer; a third
                // failure leaves imageBitmap null.
                options.inSampleSize = options.inSampleSize + 1;
                options.inTempStorage = new byte[12 * 1024];
                options.inJustDecodeBounds = false;
                options.inDither = true;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                imageBitmap = null;
                try {
                    imageBitmap = BitmapFactory.decodeFile(path, options);
                } catch (Error e) {
                }
            }
        }

        if (imageBitmap == null) {
            return null;
        } else if (isFillAspectRatio) {
            int imageWidth = imageBitmap.getWidth();
            int imageHeight = imageBitmap.getHeight();
            final float widthRatio = width / (float) imageWidth;
            final float heightRatio = height / (float) imageHeight;
            // Nothing changes when the image already fits within the target on both sides.
            if (!(widthRatio >= 1 && heightRatio >= 1)) {

                Bitmap buffer = null;

                try {
                    // Too wide only: crop a centred strip with the target's aspect ratio. Target
                    // 400x300 and image 800x200 give a width of 400*200/300=266 starting at
                    // x=400-133=267.
                    if (heightRatio >= 1 && widthRatio < 1) {
                        int bufferwidth = width * imageHeight / height;
                        int bufferHeight = imageHeight;
                        buffer = Bitmap.createBitmap(imageBitmap, imageWidth / 2 - bufferwidth / 2, 0, bufferwidth, bufferHeight);
                        if (imageBitmap != null && imageBitmap != buffer && !imageBitmap.isRecycled())
                            imageBitmap.recycle();
                        imageBitmap = buffer;
                    } else if (widthRatio >= 1 && heightRatio < 1) {
                        int bufferWidth = imageWidth;
                        int bufferHeight = height * imageWidth / width;
                        buffer = Bitmap.createBitmap(imageBitmap, 0, 0, bufferWidth, bufferHeight);
                        if (imageBitmap != null && imageBitmap != buffer && !imageBitmap.isRecycled())
                            imageBitmap.recycle();
                        imageBitmap = buffer;
                    } else {
                        // Both sides too large: scale by the larger ratio so the result still
                        // covers the target. Target 400x300 and image 800x900 give ratios 0.5 and
                        // 0.33, so the scale is 0.5 and the result 400x450.
                        final float scaleRatio = heightRatio < widthRatio ? widthRatio : heightRatio;
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleRatio, scaleRatio);
                        buffer = Bitmap.createBitmap(imageBitmap, 0, 0, imageWidth, imageHeight, matrix, true);
                        if (imageBitmap != null && imageBitmap != buffer && !imageBitmap.isRecycled())
                            imageBitmap.recycle();
                        imageBitmap = buffer;
                    }
                } catch (Exception e) {
                } catch (Error err) {
                    // If a crop or scale fails, the last successful bitmap is returned as is.
                    System.runFinalization();
                }
            }
        }
        return imageBitmap;
    }

    public static String toCacheFileName(String urlString) {
        String[] urlStrArray = urlString.replaceAll("/", "%2F").replaceAll("%2F%2F", "%2F").split("%2F");
        StringBuffer buffer = new StringBuffer();
        buffer.append(urlString.length());
        for (String url : urlStrArray)
            buffer.append(url);
        // The joined bytes pass through com.b.a.a.a.a, and any '/' in the result becomes '_' so
        // the name holds no path separator.
        String cacheName = com.b.a.a.a.a(buffer.toString().getBytes()).replaceAll("/", "_");
        // A .gif or .GIF URL gets ".gif" appended to the name.
        return (urlString.endsWith(".gif") || urlString.endsWith(".GIF")) ? new StringBuilder(String.valueOf(cacheName)).append(".gif").toString() : cacheName;
    }

    /**
     * Sorts files with LastModifiedComparator and deletes the first 40% plus one, subtracting each
     * length from TuBarApp.cacheSize; 10 files give (int)(4.0+1)=5 deletions. Being static
     * synchronized, two CacheCleaner threads never trim at the same time.
     */
    public static synchronized void deleteOldestFiles(File... files) {
        if (files != null) {
            int filesToCheck = (int) ((0.4 * files.length) + 1);
            Arrays.sort(files, new LastModifiedComparator());
            for (int i = 0; i < filesToCheck; i++) {
                File file = files[i];
                TuBarApp.cacheSize -= file.length();
                file.delete();
            }
            // Subtracting file lengths can take the running total below zero, so it is clamped.
            if (0 > TuBarApp.cacheSize)
                TuBarApp.cacheSize = 0;
        }
    }

    synchronized void startCleanup(File[] files) {
        // A null listing, which File.listFiles returns for an unreadable directory, starts no
        // thread.
        if (files != null)
            (new CacheCleaner(this, files)).start();
    }

    /**
     * Reads bounds only and returns true when both dimensions are at most 2000 pixels.
     */
    public static boolean isWithinSizeLimit(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inDensity = 0;
        options.inDither = true;
        options.inTargetDensity = options.inDensity;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return 2000 >= options.outHeight && 2000 >= options.outWidth;
    }

    /**
     * Finds the task tied to a view through its LoadingDrawable, on the background or the
     * foreground depending on the flag. Returns null for a null view, another drawable type or a
     * collected task.
     */
    static ImageLoadTask getLoaderFromView(boolean background, ImageView imageView) {
        if (imageView != null) {
            Drawable currentDrawable = background ? imageView.getBackground() : imageView.getDrawable();
            if ((currentDrawable instanceof LoadingDrawable))
                return ((LoadingDrawable) currentDrawable).getLoader();
        }
        return null;
    }

    private void initMemoryCache() {
        // Capacity is maxMemory/4096 in sizeOfBitmap units, so a 64 MiB heap gives 16384.
        int memoryCacheSize = Math.round((Runtime.getRuntime().maxMemory() >> 12));
        bitmapCache = new BitmapLruCache(this, memoryCacheSize);
    }

    protected String buildKey(String urlString, int width, int height) {
        return new StringBuilder().append(":").append(width).append(":")
                .append(height).append(":").append(urlString).toString();
    }

    /**
     * Replaces both disk caches. The second receives twice the CPU count, or 2 when cpuCount is
     * not positive, and is assigned under diskLock because loadOrDownload reads it under that
     * lock.
     */
    public void initDiskCache() {
        primaryDiskCache = null;
        primaryDiskCache = com.a.a.a.c.a(!useDiskCache);
        synchronized (diskLock) {
            activeDiskCache = com.a.a.a.c.a(TuBarApp.cpuCount > 0 ? TuBarApp.cpuCount * 2 : 2, !useDiskCache);
        }
    }

    public void setSizeConfig(int type, ImageConfig imageConfig) {
        // SparseArray.append is fastest with increasing keys and behaves like put otherwise.
        sizeConfigs.append(type, imageConfig);
    }

    protected void setDisplayHandler(ImageDisplayListener imageDisplayListener) {
        displayHandler = imageDisplayListener;
    }

    /**
     * Deactivating stops further displays, since tasks check isActive. It calls c() on both disk
     * caches, drops activeDiskCache so no new downloads are queued, and empties the memory cache.
     * Activating rebuilds the memory cache, if enabled, and both disk caches.
     */
    public synchronized void setActive(String str, boolean isActive) {
        this.isActive = isActive;
        if (!isActive) {
            primaryDiskCache.c();
            synchronized (diskLock) {
                // Acts only while activeDiskCache exists and neither a() nor b() reports true;
                // afterwards the field stays null until reactivation.
                if (activeDiskCache != null && !activeDiskCache.b() && !activeDiskCache.a()) {
                    activeDiskCache.a(str);
                    activeDiskCache.c();
                    activeDiskCache = null;
                }
            }
            if (bitmapCache != null) {
                // clearOnEvict is set for these screen names before evictAll.
                if (str != null && (str.endsWith("TouchPagerActivity2") || str.endsWith("EnlargeActivity")
                        || str.endsWith("EnlargeActivity") || str.endsWith("PicSearchActivity")
                        || str.equals("AlbumView") || str.equals("SquareView") || str.equals("WallView")
                        || str.equals("MyTubaActivity") || str.equals("FriendTubaActivity")))
                    clearOnEvict = true;
                bitmapCache.evictAll();
            }
        } else {
            if (memoryCacheEnabled)
                initMemoryCache();
            initDiskCache();
        }
    }

    /**
     * Pausing only sets the flag, and tasks block when they next start. Resuming notifies under
     * pauseLock to wake tasks waiting in ImageLoadTask.a().
     */
    public void setPaused(boolean isPaused) {
        paused = isPaused;
        if (!isPaused)
            synchronized (pauseLock) {
                pauseLock.notifyAll();
            }
    }

    /**
     * Cancels whatever task is tied to the view and always returns true.
     */
    protected boolean cancelPendingLoad(boolean isBackground, ImageView imageView) {
        ImageLoadTask task = getLoaderFromView(isBackground, imageView);
        if (task != null)
            task.cancel();
        return true;
    }

    /**
     * Returns false and leaves the running task alone when that task is live and already loading
     * the same file path, ignoring case. Otherwise it cancels any tied task and returns true.
     */
    protected boolean cancelIfSameUrl(boolean isBackground, ImageView imageView, String filePath) {
        ImageLoadTask task = getLoaderFromView(isBackground, imageView);
        if (task != null) {
            String loaderFilePath = task.filePath;
            if (TextUtils.isEmpty(loaderFilePath) || !loaderFilePath.equalsIgnoreCase(filePath) || task.cancelled)
                task.cancel();
            else
                return false;
        }
        return true;
    }

    /**
     * Same rule as cancelIfSameUrl, but compares the task's url with key.
     */
    protected boolean cancelIfSameKey(boolean isBackground, String key, ImageView imageView) {
        ImageLoadTask task = getLoaderFromView(isBackground, imageView);
        if (task != null) {
            String loaderKey = task.url;
            if (TextUtils.isEmpty(loaderKey) || !loaderKey.equalsIgnoreCase(key) || task.cancelled)
                task.cancel();
            else
                return false;
        }
        return true;
    }

    protected String getTag() {
        return tag;
    }

    /**
     * Ignores key, cancels any tied task and always returns true.
     */
    protected boolean cancelLoadRequest(boolean isBackground, String key, ImageView imageView) {
        ImageLoadTask task = getLoaderFromView(isBackground, imageView);
        if (task != null)
            task.cancel();
        return true;
    }
}
