/*
 * Shows images in ImageViews by putting in a LoadingDrawable placeholder tied to an ImageLoadTask,
 * then submitting that task to the primary disk cache. The constructor turns the memory cache off
 * and installs a CacheCallback as display handler. Instances should come from create(), which also
 * sets up the disk cache. Every display method locks on the view while it swaps in the placeholder
 * and submits. All but displayWithProgress first check the view's current load and start only when
 * that check returns true. The flag variants set the loader-wide isBusy first, which selects the
 * secondary cache directory.
 */
package com.valtatix.tubar.manager.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.valtatix.tubar.TuBarApp;

import java.io.File;
import java.util.concurrent.RejectedExecutionException;

public class PictureLoader extends ImageCache{

	ImageDisplayListener callback;
	public PictureLoader(Context context, String tag, ImageConfig config) {        
		super(context, config, "/TubarPicture/CACHE/",false,false);
		this.tag = tag;
		// Unlike EnlargeLoader, this loader switches memoryCacheEnabled off.
		memoryCacheEnabled = false;
		callback = new CacheCallback(this);
		setDisplayHandler(callback);
	}
    /**
     * Use this rather than the constructor, which does not call initDiskCache.
     */
    public static PictureLoader create(Context context, String tag, ImageConfig config) {
    	PictureLoader loader = new PictureLoader(context, tag, config);
        loader.initDiskCache();
        return loader;
    }

    /**
     * Cancels the view's pending load for both flag values, so whichever kind it has is stopped.
     */
    public void cancelForView(ImageView view) {
        cancelPendingLoad(true,view);
        cancelPendingLoad(false,view);
    }

    public void displayImage(String url, ImageView imageView, int scaleMode, Bitmap overlay, BooleanCallback pb, ImageDisplayCallback errorcb){
    	// With no cache directories nothing happens: no placeholder, no task and no error
    	// callback.
    	if(TuBarApp.cacheDirs!=null){
    		// isBusy picks the directory: false uses cacheDirs[0], true uses cacheDirs[1].
    		// Example: with cacheDirs[1] "/data/b" and toCacheFileName(url) "x1", uri is
    		// "/data/b/x1".
    		int index=(isBusy)?1:0;
    		String dir = TuBarApp.cacheDirs[index];
    		String fileName=toCacheFileName(url);
    		String uri=new File(dir,fileName).getAbsolutePath();
       	 	synchronized (imageView) {
       	 		// The local file path, not the remote URL, is what the view's current load is
       	 		// checked against and what the task loads.
       	 		if (cancelIfSameUrl(true, imageView, uri)) {
       	 			ImageLoadTask task = new ImageLoadTask(this, tag, imageView, scaleMode, uri, true);
       	 			task.errorCallback = errorcb;
       	 			task.scaleToFit = false;
       	 			task.progressCallback = pb;
       	 			Drawable placeHolder;
       	 			if (overlay == null) {
       	 				placeHolder = new LoadingDrawable(resources, task);
       	 			} else {
       	 				placeHolder = new LoadingDrawable(resources, overlay, task);
       	 			}
       	 			// Unlike the other display methods, this one puts the placeholder in the
       	 			// view's background and leaves its image drawable as it is.
       	 			Drawable oldDrawable = imageView.getBackground();
       	 			if (oldDrawable != null) {
       	 				oldDrawable.setCallback(null);
       	 			}       	 		
       	 			// View.setBackground exists from API 16; older releases only have
       	 			// setBackgroundDrawable.
       	 			if (Build.VERSION.SDK_INT >= 16){
       	 				imageView.setBackground(placeHolder);
       	 			}else{
       	 				imageView.setBackgroundDrawable(placeHolder);
       	 			}
       	 			try {
       	 				primaryDiskCache.submit(tag, task);
       	 			} catch (RejectedExecutionException e) {}
       	 		}
       	 	}
    	}
    }
    public void displayImageWithFlag(String paramString, ImageView paramImageView,int paramInteger, Bitmap paramBitmap,BooleanCallback paramBooleanCallback,ImageDisplayCallback errorcb, boolean busyFlag){
		// isBusy stays set for later calls on this loader, not only this one.
		isBusy=busyFlag;
    	displayImage(paramString, paramImageView,paramInteger, paramBitmap,paramBooleanCallback,errorcb);
    }

    
    /**
     * Same flow as displayImage, but the url is used as given with no cache directory lookup, and
     * the placeholder goes in as the image drawable rather than the background.
     */
    public void displayBitmapPlaceholder(String url, ImageView imageView,int scaleMode, Bitmap overlay,ImageDisplayCallback errorcb){
   	 	synchronized (imageView) {
   	 		if (cancelIfSameUrl(true, imageView, url)) {
   	 			ImageLoadTask task = new ImageLoadTask(this, tag, imageView, scaleMode, url, true);
   	 			task.scaleToFit = false;
   	 			task.errorCallback = errorcb;
   	 			Drawable placeHolder;
   	 			if (overlay == null) {
   	 				placeHolder = new LoadingDrawable(resources, task);
   	 			} else {
   	 				placeHolder = new LoadingDrawable(resources, overlay,task);
   	 			}
   	 			Drawable oldDrawable = imageView.getDrawable();
   	 			if (oldDrawable != null) {
   	 				oldDrawable.setCallback(null);
   	 			}
   	 			imageView.setImageDrawable(placeHolder);
   	 			try {
   	 				primaryDiskCache.submit(tag, task);
   	 			} catch (RejectedExecutionException e) {}
   	 		}
   	 	}
    }  
    
    /**
     * No check against the view's current load: each call submits a new task, and the view shows
     * whichever placeholder was set last.
     */
    public void displayWithProgress(String url, ImageView imageView, int scaleMode, PathCallback sCallback, ImageDisplayCallback errorCallback) {
    	 synchronized (imageView) {
         ImageLoadTask task = new ImageLoadTask(this, tag, imageView, scaleMode, url, false);
         task.showFallback = true;
         task.scaleToFit = false;
         task.successCallback = sCallback;
         task.errorCallback = errorCallback;
         Drawable placeHolder;
         placeHolder = new LoadingDrawable(resources, task);
         Drawable oldDrawable = imageView.getDrawable();
         if (oldDrawable != null) {
             oldDrawable.setCallback(null);
         }
         imageView.setImageDrawable(placeHolder);
         try {
             primaryDiskCache.submit(tag, task);
         } catch (RejectedExecutionException e) {
         }
         }
    }
    
    public void displayWithCallback(String url, ImageView imageView, int scaleMode, LoadStateListener startCallback, PathCallback sCallback, ImageDisplayCallback errorcb) {
        synchronized (imageView) {
            if (cancelIfSameKey(false,url, imageView)) {
                ImageLoadTask task = new ImageLoadTask(this, tag, url, imageView, scaleMode, false);
                task.showFallback = true;
                task.scaleToFit = false;
                task.startCallback = startCallback;
                task.successCallback = sCallback;
                task.errorCallback = errorcb;
                task.useSecondaryDir = isBusy;
                Drawable placeHolder;
                placeHolder = new LoadingDrawable(resources, task);
                Drawable oldDrawable = imageView.getDrawable();
                // The old drawable is read before the image is cleared, so its callback can still
                // be detached after the view lets go of it.
                imageView.setImageBitmap(null);
                if (oldDrawable != null) {
                    oldDrawable.setCallback(null);
                }
                imageView.setImageDrawable(placeHolder);
                try {
                 primaryDiskCache.submit(tag, task);
                }catch (RejectedExecutionException e) {}
            }
        }
    }
    
    public void displayWithCallbackFlag(String url, ImageView imageView,int scaleMode, LoadStateListener startCallback, PathCallback sCallback, ImageDisplayCallback errorCallback,boolean busyFlag){
		// As in displayImageWithFlag, isBusy outlasts this call; displayWithCallback copies it
		// into useSecondaryDir.
		isBusy=busyFlag;
    	displayWithCallback(url, imageView,scaleMode, startCallback,sCallback,errorCallback);
    }
    
    /**
     * Same steps as displayWithCallback, except the preview bitmap is handed to the placeholder.
     */
    public void displayBitmapWithCallback(String url, ImageView imageView, Bitmap preview, int scaleMode, LoadStateListener startCallback, PathCallback sCallback, ImageDisplayCallback errorCallback) {
        synchronized (imageView) {
            if (cancelIfSameKey(false,url, imageView)) {
                ImageLoadTask task = new ImageLoadTask(this, tag, url, imageView, scaleMode, false);
                task.showFallback = true;
                task.scaleToFit = false;
                task.startCallback = startCallback;
                task.successCallback = sCallback;
                task.errorCallback = errorCallback;
                task.useSecondaryDir = isBusy;
                Drawable placeHolder;
                placeHolder = new LoadingDrawable(resources, preview, task);
                Drawable oldDrawable = imageView.getDrawable();
                imageView.setImageBitmap(null);
                if (oldDrawable != null) {
                    oldDrawable.setCallback(null);
                }
                imageView.setImageDrawable(placeHolder);
                try {
                 primaryDiskCache.submit(tag, task);
                }catch (RejectedExecutionException e) {}
            }
        }
    }    

    @Override
    public synchronized void setActive(String groupTag, boolean active) {
        super.setActive(groupTag, active);
    }
}
