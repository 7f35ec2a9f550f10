/*
 * Downloads one advertisement image to a fixed file in an Advertise folder on external storage,
 * then stores that file's absolute path in SinaAccount under the given key. Any exception is
 * printed and ends the run, so the path is saved only if the download call returns normally.
 */
package com.valtatix.tubar.manager.account;

import android.os.Environment;

import com.valtatix.tubar.sdk.sina.SinaAccount;
import com.valtatix.tubar.util.FileDownloader;

import java.io.File;

class AdImageDownloader implements Runnable {

	final ImageManager manager;
	private final String key;

	AdImageDownloader(ImageManager shareManager, String key) {
		this.manager = shareManager;
		this.key = key;
	}

	@Override
	public void run() {
		try {
			String rootPath = new StringBuilder().append(Environment.getExternalStorageDirectory().getPath())
					.append("/Advertise/").toString();
			File storeFolder = new File(rootPath);
			final File storeFile = new File(rootPath, "advertise20301.jpg");
			// A missing folder is created; otherwise an old copy of the image is deleted so the
			// download writes a new file.
			if (!storeFolder.exists()) {
				storeFolder.mkdir();
			} else {
				if (storeFile.exists()) {
					storeFile.delete();
				}
			}

			FileDownloader stockDownloader = new FileDownloader(null);

			stockDownloader.download(storeFile, "http://cdn.example/cms/resfile/adImage/android/weibiAD/weiboAD.jpg");

			String finalPath = storeFile.getAbsolutePath();
			SinaAccount.getInstance(manager.context).saveFile(key, finalPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
