/*
 * Sets the device wallpaper from a post's image, first downloading it into FileUtils' soft update
 * folder if it is not already there. The file name comes from buildImageCacheName on the post's
 * createdAt value, with a .gif or .jpg suffix added. callback.onPause reports that the wallpaper
 * was set. callback.onResume reports any exception from the download, the file open or setStream.
 */
package com.valtatix.tubar.manager.task;

import android.app.WallpaperManager;
import android.content.Context;

import com.valtatix.tubar.manager.callback.PauseCallback;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.comment.FavoriteInfo;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.util.FileDownloader;
import com.valtatix.tubar.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;

public class SetWallpaperTask implements Runnable {
	Context context;
	private Post picture;
	PauseCallback callback;
	
	public SetWallpaperTask(Context context, Post picture, PauseCallback callback) {
		this.picture = picture;
		this.callback = callback;
		this.context = context;
	}
	
	@Override
	public void run() {
		final String filename = this.picture.createdAt;
		FavoriteInfo info = new FavoriteInfo();
		String fname = DeviceHelper.buildImageCacheName(filename);
		
		// downloaded image name must end with suffix, like .jpg
		if (!FileUtils.isGifFile(fname)) {
			// For example, a non-GIF name abc becomes abc.jpg while abc.jpg stays unchanged; a
			// name that isGifFile accepts always gets .gif appended.
			if (!fname.endsWith(".jpg")) {
				fname += ".jpg";
			}
		} else {
			fname += ".gif";
		}
		
		File file;
		String path = FileUtils.getSoftUpdateDir();
		File folder = new File(path);
		
		if (!folder.exists()) {
			// mkdir creates only the last folder level; a missing parent is not created.
			folder.mkdir();
		}
		
		file = new File(folder, fname);
		info.path = file.getAbsolutePath();
		
		if (!file.exists()) {
			try {
				FileDownloader downloader = new FileDownloader(null);
				downloader.download(file, filename);
				WallpaperManager wm = WallpaperManager.getInstance(context);
				FileInputStream in = new FileInputStream(file);

				wm.setStream(in);
				callback.onPause();
			} catch (Exception e) {
				e.printStackTrace();
				callback.onResume();
			}
		} else {
			// An existing file with the same name is used without downloading again.
			try {
				WallpaperManager wm = WallpaperManager.getInstance(context);
				FileInputStream in = new FileInputStream(file);
				
				wm.setStream(in);
				callback.onPause();
			} catch (Exception e) {
				e.printStackTrace();
				callback.onResume();
			}
		}
	}
}
