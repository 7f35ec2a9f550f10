/*
 * Runs on a worker thread to clear cached content, flush pending clicks and then delete the files
 * in the TubarPicture CACHE and OFFLINE folders on external storage, reporting to an optional
 * listener. TuBarApp.sdCardChecked doubles as a run flag: it is set true at the start, and if
 * another thread clears it the deletion loops return without calling onFinish.
 */
package com.valtatix.tubar.manager.account;

import android.os.Environment;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache2.CacheManager;

import java.io.File;

class CacheClearTask implements Runnable {
	final SettingsStore owner;
	private final CacheClearListener listener;

	CacheClearTask(SettingsStore owner, CacheClearListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void run() {
		if (listener != null) {
			listener.onStart();
		}

		try {
			TuBarApp.sdCardChecked = true;
			CacheManager.getInstance(owner.context).clearCachedContent();
			try {
				// A failed click flush is swallowed so it cannot stop the file deletion that
				// follows.
				AppManager.getSyncManager(owner.context).flushClicks();
			} catch (Exception e2) {
			}
			String load_state = Environment.getExternalStorageState();
			if (!load_state.equals(Environment.MEDIA_MOUNTED)) {
				if (listener != null) {
					listener.onError();
				}
			} else {
				String ext_path = Environment.getExternalStorageDirectory().toString();
				File cache_dir = new File(ext_path, "/TubarPicture/CACHE/");
				File offline_dir = new File(ext_path, "/TubarPicture/OFFLINE/");
				File[] cache_files = cache_dir.listFiles();
				File[] offline_files = offline_dir.listFiles();
				int totalFiles = 0;
				// A missing or unreadable CACHE folder gives a null listing and ends in onError
				// even if OFFLINE has files. If both folders are empty, totalFiles is zero, but
				// then neither loop runs, so the division below never meets zero.
				if (cache_files != null) {
					totalFiles = cache_files.length;
					if (offline_files != null && offline_files.length > 0) {
						totalFiles += offline_files.length;
					}
					int completes = 0;
					for (File file : cache_files) {
						// Stop when the clearing was cancelled
						if (!TuBarApp.sdCardChecked) {
							return;
						}
						// Only CACHE file sizes are subtracted here; the reset to 0 after both
						// loops also covers the OFFLINE files.
						TuBarApp.cacheSize -= file.length();
						file.delete();
						if (listener != null) {
							// Progress is taken before the current file is counted, so with 4
							// files it reports 0, 25, 50, 75; onFinish stands in for 100.
							int progress = completes * 100 / totalFiles;
							listener.onProgress(progress);
						}
						completes++;
					}

					if (offline_files != null) {
						for (File file : offline_files) {
							if (!TuBarApp.sdCardChecked) {
								return;
							}
							file.delete();
							if (listener != null) {
								int progress = completes * 100 / totalFiles;
								listener.onProgress(progress);
							}
							completes++;
						}
					}

					TuBarApp.cacheSize = 0;

					if (listener != null) {
						listener.onFinish();
					}
				} else {
					if (listener != null) {
						listener.onError();
					}
					TuBarApp.sdCardChecked = false;
				}
			}
		} catch (Exception e) {
			// Any exception, including one from clearCachedContent, reports onError and clears the
			// run flag.
			if (listener != null) {
				listener.onError();
			}
			TuBarApp.sdCardChecked = false;
		}
	}
}
