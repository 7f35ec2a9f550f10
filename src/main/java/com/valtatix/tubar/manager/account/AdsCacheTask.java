/*
 * Refreshes the stored poster ads and downloads their images while on Wi-Fi. It fetches the day's
 * posters for the user tag, merges them into CacheManager's store, and then downloads each stored
 * ad's image into the ADS picture folder. Finally it saves the list again with each ad's cached
 * flag, which buildAd later copies onto the post. Runs on the thread started by
 * AdManager.cacheAds.
 */
package com.valtatix.tubar.manager.account;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.cache.FileDownloadTask;
import com.valtatix.tubar.manager.cache.ImageCache;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.model.AdItem;
import com.valtatix.tubar.util.DeviceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

class AdsCacheTask implements Runnable {
	final AdManager owner;

	AdsCacheTask(AdManager owner) {
		this.owner = owner;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void run() {
		// An empty switch lets the task run; only a set switch whose first field is 0 or not a
		// number stops it.
		String config = AppManager.getSettings(owner.context).getAdSwitch();
		if (!TextUtils.isEmpty(config)) {
			String[] params = config.split(",");
			int enabled = 0;
			try {
				enabled = Integer.parseInt(params[0]);
			} catch (Exception e) {
			}
			if (enabled == 0) {
				return;
			}
		}

		if (!DeviceHelper.isWifiConnected(owner.context)) {
			return;
		}

		CacheManager cache = CacheManager.getInstance(owner.context);
		ArrayList list = null;
		String userTag = DeviceHelper.getUserTag(owner.context);
		try {
			list = ApiClient.getInstance(owner.context).getDailyPosters(userTag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if ((list == null) || (list.size() <= 0)) {
			return;
		}

		// Stale entries are pruned against the fresh list before it is saved and expired ones are
		// deleted, so the list read back holds only current ads.
		cache.removeStaleEnlargeAds(list);
		if ((list != null) && (list.size() > 0)) {

			cache.saveEnlargeAds(list);
		}

		cache.deleteExpiredAds();

		ArrayList cachedList = cache.getEnlargeAds(false);

		if ((cachedList == null) || (cachedList.size() <= 0)) {
			return;
		}

		String path = DeviceHelper.prepareCacheDir("/TubarPicture/ADS/").path;
		Iterator it = cachedList.iterator();
		while (it.hasNext()) {

			// Wi-Fi is checked before each download; losing it returns without the final save, so
			// flags set earlier in this run are not stored.
			if (!DeviceHelper.isWifiConnected(owner.context))
				return;
			AdItem item = (AdItem) it.next();
			FileDownloadTask task = new FileDownloadTask(path,
					DeviceHelper.buildImageCacheName(item.imageUrl),
					item.imageUrl);
			// run is called directly, so downloads happen one after another on this thread.
			task.run();

			if (new File(path, DeviceHelper.buildImageCacheName(item.imageUrl))
					.exists()) {
				// An ad counts as cached only if its file exists and decodes, here at 100 by 100,
				// so a partial or broken download stays uncached.
				Bitmap temp = ImageCache.decodeBitmap(path + File.separator
						+ DeviceHelper.buildImageCacheName(item.imageUrl), 100,
						100, false, false);
				if (temp != null) {
					item.cached = true;
				}
			}

		}

		cache.saveEnlargeAds(cachedList);
	}
}
