/*
 * Loads images into ImageViews through the ImageCache base, first trying the in-memory bitmap
 * cache and otherwise queuing an ImageLoadTask on ImageTaskExecutor under this loader's tag. Each
 * display variant locks the loader and then the view, and shows a cached bitmap at once if one is
 * found. Otherwise it detaches the old drawable's callback and installs a LoadingDrawable tied to
 * the new task as a placeholder. A task is started only when cancelIfSameKey or cancelIfSameUrl
 * returns true. displayWithMode stores settings in fields that displayFit copies into each task,
 * so a mode stays in effect for later displayFit calls until it is changed.
 */
package com.valtatix.tubar.manager.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.concurrent.RejectedExecutionException;

public class PictureLoader2 extends ImageCache {
    /**
     * Private and never reassigned, so every displayFit task gets useSecondaryDir false.
     */
    private boolean cacheEnabled = false;
    /**
     * Set by displayWithMode (true only for mode 1) and copied into each displayFit task's isDone
     * field.
     */
    private boolean fitXY = false;
    /**
     * Last mode passed to displayWithMode; it starts at 2.
     */
    private int scaleMode = 2;

    /**
     * Factory using the fixed cache subdirectory; cleanupEnabled is set before initDiskCache runs.
     */
    public static PictureLoader2 create(Context context, String tag, ImageConfig config) {
        PictureLoader2 loader = new PictureLoader2(context, tag, config, "/TubarPicture/CACHE/");
        loader.cleanupEnabled = true;
        loader.initDiskCache();
        return loader;
    }

    /**
     * Passes two true flags to ImageCache and records the tag that is handed to ImageTaskExecutor
     * with each task.
     */
    public PictureLoader2(Context context, String tag, ImageConfig config, String cacheDir) {
        super(context, config, cacheDir, true, true);
        this.tag = tag;
    }

    public synchronized void display(String url, ImageView imageView, int width, int height, Bitmap placeholder, ImageDisplayCallback callback) {
        synchronized (imageView) {
            // The key is built from url, width and height; a null cache or a recycled bitmap
            // counts as a miss and falls through to loading.
            Bitmap cached = bitmapCache != null ? bitmapCache.get(this.buildKey(url, width, height)) : null;
            if (cached != null && !cached.isRecycled()) {
                imageView.setImageBitmap(cached);
                return;
            }

            ImageLoadTask task;
            LoadingDrawable drawable;
            Drawable old;
            // A task is created only when cancelIfSameKey returns true; otherwise nothing is
            // queued and the view keeps its current drawable.
            if (this.cancelIfSameKey(false, url, imageView)) {
                task = new ImageLoadTask(this, this.getTag(), url, imageView, width, height, false);
                task.errorCallback = callback;
                drawable = placeholder == null ? new LoadingDrawable(resources, task) : new LoadingDrawable(resources, placeholder, task);
                old = imageView.getDrawable();
                // Clearing the replaced drawable's callback stops it from invalidating this view
                // after it is swapped out.
                if (old != null) {
                    old.setCallback(null);
                }

                imageView.setImageDrawable(drawable);

                try {
                    ImageTaskExecutor.execute(this.tag, task);
                } catch (RejectedExecutionException e) {
                    ;
                }
            }
        }
    }

    public synchronized void displayFit(String url, ImageView imageView, int size, Bitmap placeholder, ImageDisplayCallback callback) {
        synchronized (imageView) {
            // Square key: size is used for both width and height.
            Bitmap cached = bitmapCache != null ? bitmapCache.get(this.buildKey(url, size, size)) : null;
            if (cached != null && !cached.isRecycled()) {
                imageView.setImageBitmap(cached);
                // Colour 0 makes the background transparent once a cached image is shown.
                imageView.setBackgroundColor(0);
                return;
            }

            ImageLoadTask task;
            LoadingDrawable drawable;
            Drawable old;
            if (this.cancelIfSameKey(false, url, imageView)) {
                task = new ImageLoadTask(this, this.getTag(), url, imageView, size, false);
                task.errorCallback = callback;
                task.useSecondaryDir = this.cacheEnabled;
                task.isDone = this.fitXY;
                drawable = placeholder == null ? new LoadingDrawable(resources, task) : new LoadingDrawable(resources, placeholder, task);
                old = imageView.getDrawable();
                if (old != null) {
                    old.setCallback(null);
                }

                imageView.setImageDrawable(drawable);
                // FIT_XY stretches the image to fill the view without keeping its aspect ratio; it
                // is set only on the loading path, not when a cached bitmap is reused.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                try {
                    ImageTaskExecutor.execute(this.tag, task);
                } catch (RejectedExecutionException e) {
                    ;
                }
            }
        }
    }

    public synchronized void displayWithMode(String url, ImageView imageView, int width, Bitmap placeholder, ImageDisplayCallback callback, int scaleMode) {
        // These values persist in fields, so later plain displayFit calls reuse the last mode.
        this.fitXY = scaleMode == 1;
        this.scaleMode = scaleMode;
        // The width is passed as the square size for both the key and the task.
        this.displayFit(url, imageView, width, placeholder, callback);
    }

    @Override
    public void setActive(String url, boolean isActive) {
        super.setActive(url, isActive);
    }

    public synchronized void displaySwapped(String url, ImageView imageView, int width, Bitmap placeholder, ImageDisplayCallback callback) {
        synchronized (imageView) {
            // Width serves as both key dimensions, as in displayFit.
            Bitmap cached = bitmapCache != null ? bitmapCache.get(this.buildKey(url, width, width)) : null;
            if (cached != null && !cached.isRecycled()) {
                imageView.setImageBitmap(cached);
                return;
            }

            ImageLoadTask task;
            LoadingDrawable drawable;
            Drawable old;
            // Here the view comes before the url, both in cancelIfSameUrl and in this
            // ImageLoadTask constructor.
            if (this.cancelIfSameUrl(false, imageView, url)) {
                task = new ImageLoadTask(this, this.getTag(), imageView, width, url, false);
                task.errorCallback = callback;
                drawable = placeholder == null ? new LoadingDrawable(resources, task) : new LoadingDrawable(resources, placeholder, task);
                old = imageView.getDrawable();
                if (old != null) {
                    old.setCallback(null);
                }

                imageView.setImageDrawable(drawable);

                try {
                    ImageTaskExecutor.execute(this.tag, task);
                } catch (RejectedExecutionException e) {
                    ;
                }
            }
        }
    }
}
