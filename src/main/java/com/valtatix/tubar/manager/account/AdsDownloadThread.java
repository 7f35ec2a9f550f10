/*
 * Downloads each ad post's image into the first app cache directory and reports progress through a
 * PositionCallback. The loop polls AdManager.stopped, so cancel can end it between images.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.PositionCallback;
import com.valtatix.tubar.manager.cache.ImageCache;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.util.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

class AdsDownloadThread extends Thread {
	final AdManager owner;
	private final PositionCallback callback;
	private final ArrayList ads;

	AdsDownloadThread(AdManager owner, PositionCallback callback,
			ArrayList ads) {
		this.owner = owner;
		this.callback = callback;
		this.ads = ads;
	}

	@Override
	public void run() {
		if (callback != null) {
			callback.onPositionReset();
		}
		// Because the flag is cleared here, only a cancel issued after this point stops the loop.
		owner.stopped = (false);

		for (int i = 0; (i < ads.size()) && (!owner.stopped); i++) {
			Post post = (Post) ads.get(i);

			FileDownloader downloader = new FileDownloader(null);

			// createdAt holds the image URL, as set by buildAd.
			String imageName = ImageCache.toCacheFileName(post.createdAt);

			File save = new File(TuBarApp.cacheDirs[0], imageName);
			try {
				downloader.download(save, post.createdAt);

				// For three successful images the callback sees 1 of 3, 2 of 3 and 3 of 3, then
				// commit.
				if (callback != null)
					callback.onPositionMoved(i + 1, ads.size());
			} catch (IOException e) {
				e.printStackTrace();
				if (callback != null) {
					// A failed image reports its zero-based index, and the loop goes on to the
					// next image.
					callback.onPositionChanged(i);
				}
			}
		}

		// Commit is skipped after a cancel.
		if ((callback != null) && (!owner.stopped))
			callback.onPositionCommit();
	}
}
