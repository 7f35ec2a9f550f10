/*
 * Loads enlarged pictures into ImageViews, with an EnlargeCallback installed as display handler.
 * displayEnlarge locks on the view and asks cancelLoadRequest whether to start. If so, it puts a
 * LoadingDrawable tied to a new ImageLoadTask into the view and submits the task to the primary
 * disk cache. displayEnlargeFlag first sets the loader-wide isBusy, which each new task copies
 * into useSecondaryDir.
 */
package com.valtatix.tubar.manager.cache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.concurrent.RejectedExecutionException;

public class EnlargeLoader extends ImageCache{

	ImageDisplayListener callback;
	
	public EnlargeLoader(Context context, String tag, ImageConfig config) {        
		super(context, config, "/TubarPicture/CACHE/",false,false);
		this.tag = tag;
		callback = new EnlargeCallback(this);
		setDisplayHandler(callback);
	}
    /**
     * Use this rather than the constructor, which does not call initDiskCache.
     */
    public static EnlargeLoader create(Context context, String tag, ImageConfig config) {
    	EnlargeLoader loader = new EnlargeLoader(context, tag, config);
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
    
    public void displayEnlarge(String url, ImageView imageView, int scaleMode, LoadStateListener startCallback, PathCallback sCallback, ImageDisplayCallback errorcb) {
    	synchronized (imageView) {
            // A false result leaves the view and its current load untouched.
            if (cancelLoadRequest(false,url, imageView)) {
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
                if (oldDrawable != null) {
                    // Detaches the old drawable so it no longer holds the view as its callback.
                    oldDrawable.setCallback(null);
                }
                imageView.setImageDrawable(placeHolder);
                // A rejected submit is printed; the placeholder stays and the task never runs.
                try {
                 primaryDiskCache.submit(tag, task);
                }catch (RejectedExecutionException e) {
                	e.printStackTrace();
                }
            }
        }
    }

    public void displayEnlargeFlag(String url, ImageView imageView,int scaleMode, LoadStateListener startCallback, PathCallback sCallback, ImageDisplayCallback errorCallback,boolean busyFlag){
		// isBusy is shared by every later call on this loader, not just this one.
		isBusy=busyFlag;
    	displayEnlarge(url, imageView,scaleMode, startCallback,sCallback,errorCallback);
    }
    
    @Override
    public synchronized void setActive(String groupTag, boolean active) {
        super.setActive(groupTag, active);
    }
}
