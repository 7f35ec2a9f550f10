package com.valtatix.tubar.manager.task;

import android.content.Context;
import android.os.Environment;

import com.valtatix.tubar.manager.callback.WizardCallback;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.comment.FavoriteInfo;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.util.FileDownloader;
import com.valtatix.tubar.util.FileUtils;

import java.io.File;

/**
 * Saves one picture into the camera folder, or into the FileUtils local favourite dir (the one the
 * WeChat entry lists) when that folder is missing. Progress is reported through the callback steps.
 */
public class SavePictureTask implements Runnable {
	Context context;
	private Post picture;
	WizardCallback callback;
	
	public SavePictureTask(Context context, Post picture, WizardCallback callback) {
		this.picture = picture;
		this.context = context;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.onFirstStep();
		
		FavoriteInfo info = new FavoriteInfo();
		String filename = picture.createdAt;
		String fname = DeviceHelper.buildImageCacheName(filename);
		
		// downloaded image name must end with suffix, like .jpg
		if (!FileUtils.isGifFile(fname)) {
			if (!fname.endsWith(".jpg")) {
				fname += ".jpg";
			}
		} else {
			fname += ".gif";
		}
		
		File file;
		String path = Environment.getExternalStorageDirectory() + "/dcim/Camera/";
		File sdcardPath = new File(path);
		
		if (!sdcardPath.exists()) {
			path = FileUtils.getLocalFavoriteDir();
		}
		
		File folder = new File(path);
		
		if (!folder.exists()) {
			folder.mkdir();
		}
		
		file = new File(folder, fname);
		info.path = file.getAbsolutePath();
		
		// An existing file is not downloaded again; only its timestamp is refreshed.
		if (!file.exists()) {
			try {
				FileDownloader downloader = new FileDownloader(null);
				downloader.download(file, filename);
				callback.onFifthStep();
				callback.onThirdStep();
			} catch (Exception e) {
				e.printStackTrace();
				callback.onFourthStep();
				// Removes a partial file so a later run does not treat it as already saved.
				file.delete();
			}
		} else {
			file.setLastModified(System.currentTimeMillis());
			callback.onFifthStep();
			callback.onThirdStep();
		}
	}

}
