package com.valtatix.tubar.manager.task;

import android.content.Context;
import android.os.Environment;

import com.valtatix.tubar.manager.cache.FileDownloadTask;
import com.valtatix.tubar.manager.cache.ImageCache;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.util.StorageInfo;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Downloads images for a list of posts into a fixed folder on external storage, handling one post
 * at a time. The constructor decides once whether there is room: external storage must be mounted
 * and free space minus what the folder already holds must reach 5MB; otherwise run does nothing.
 * For each post, run queues a FileDownloadTask and drains the queue by running each task inline.
 * It stops when the network is lost or after two downloads on mobile, and sets the post's deleted
 * flag when its cache file exists afterwards.
 */
public class PictureCacheTask implements Runnable {
	/**
	 * No comparator is given, so queued FileDownloadTask objects are ordered by their own
	 * compareTo; the queue is locked explicitly while it is scanned or added to.
	 */
	private BlockingQueue queue = new PriorityBlockingQueue();
	private List pictures = null;
	private String cacheDir = "";
	private boolean cancelled = false;
	private boolean hasSpace = true;
	private Context context = null;
	
	public PictureCacheTask(List pictures, Context context) {
		this.context = context;
		this.pictures = pictures;
		
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			long cachedSize = 0;
			File sdcardDir = Environment.getExternalStorageDirectory();
			String path = sdcardDir.getPath();
			File cacheDirFile = new File(path, "/TubarPicture/DAYPIC/");
			this.cacheDir = cacheDirFile.getPath();
			
			if (!cacheDirFile.exists()) {
				cacheDirFile.mkdirs();
			} else {
				// Only files directly in the folder are summed; a newly created folder counts as
				// empty.
				File[] files = cacheDirFile.listFiles();
				
				if (files != null)
				for (File f : files) {
					cachedSize += f.length();
				}
			}
			
			long available = StorageInfo.availableSpace(sdcardDir);
			
			// local store will be considered full
			// if available space is less than 5MB.
			if (available - cachedSize < 5242880) {
				// For example, 8MB free with 4MB already cached leaves 4MB, which is below
				// 5242880, so hasSpace becomes false.
				this.hasSpace = false;
			}
		} else {
			// Without mounted external storage cacheDir stays empty and run returns at once.
			this.hasSpace = false;
		}
	}
	
	
	@Override
	public void run() {
		boolean acceptable = true;
		// count spans the whole run rather than one post, so the two-download mobile cap covers
		// all posts together.
		int count = 0;
		
		// gives up if device has no space left to store cache.
		if (!this.hasSpace) {
			return;
		}
		
		if (this.cancelled) {
			return;
		}
		
		for (Iterator iterator = this.pictures.iterator(); iterator.hasNext(); ) {
			if (this.cancelled) {
				return;
			}
			
			final Post picture = (Post)iterator.next();
			// The post's createdAt value serves both as the download URL and, through
			// buildImageCacheName, as the cached file name checked after the download.
			final FileDownloadTask task = new FileDownloadTask(this.cacheDir, DeviceHelper.buildImageCacheName(picture.createdAt), picture.createdAt);
			
			acceptable = true;
			
			synchronized (this.queue) {
				for (Iterator iterator2 = this.queue.iterator(); iterator2.hasNext(); ) {
					final FileDownloadTask item = (FileDownloadTask)iterator2.next();
					
					// not queued when the same url is downloading or a queued file does not decode
					if (item.getUrl().equals(picture.createdAt) && item.isDownloading()
							|| ImageCache.decodeBitmap(this.cacheDir + File.separator + DeviceHelper.buildImageCacheName(item.getUrl()), 100, 100, false, false) == null) {
						acceptable = false;
						break;
					}
				}
			}
			
			
			if (acceptable) {
				synchronized (this.queue) {
					this.queue.add(task);
				}
			}
			
			// The queue is drained before the next post is taken, and each task runs synchronously
			// on this thread.
			while (!this.queue.isEmpty()) {
				final FileDownloadTask item2 = (FileDownloadTask)this.queue.poll();
				
				// stop when neither wifi nor mobile network is connected.
				if (!DeviceHelper.isWifiConnected(this.context)) {
					if (!DeviceHelper.isMobileConnected(this.context)) {
						return;
					}
				}
				
				// only allow 2 downloads max on cell.
				if (DeviceHelper.isMobileConnected(this.context)) {
					if (2 <= count) {
						return;
					}
				}

				// poll returns null when the queue is empty at that moment.
				if (item2 == null) {
					continue;
				}
				
				if (this.cancelled) {
					return;
				}
				
				item2.run();
				// count grows once per task run, whether or not that run produced a file.
				count++;
				
				// flag the picture once its file is in the cache
				String filename = picture.createdAt;
				File cachedFile = new File(this.cacheDir, DeviceHelper.buildImageCacheName(filename));
				
				if (cachedFile.exists()) {
					picture.deleted = true;
				}
			}
		}
	}
}
