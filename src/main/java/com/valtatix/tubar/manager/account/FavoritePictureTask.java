/*
 * Loads one page of liked pictures, showing a cached copy first and then the live result. run
 * resets the view and looks up a cache entry keyed by tag, both filter names and page; if the
 * entry parses to items, they are reported with false. It then requests the live page, reports its
 * items with true and stores the page's cursor under the same key. An empty live page reports view
 * change 1 when neither filter was given and 2 otherwise, and any exception reports 0.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.api.result.PageData;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.manager.callback.ViewCallback;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.db.CachedContent;

import java.util.ArrayList;

class FavoritePictureTask implements Runnable {
	@Override
	public void run() {
		try {
			if (listener != null) {
				listener.onViewReset();
			}
			// A missing filter becomes an empty segment, so tag "a", no first filter, second "x"
			// and page 2 give the key getFavoritePictureList_a__x_2.
			String feedId = "getFavoritePictureList_" + tag + "_"
					+ (first == null ? "" : first.filterName) + "_"
					+ (second == null ? "" : second.filterName) + "_" + page;
			CacheManager cacheManager = CacheManager.getInstance(owner.context);
			CachedContent cachedContent = cacheManager
					.getCachedContent(feedId);
			if (cachedContent != null) {
				PageData pageData = ApiClient.getInstance(owner.context)
						.parsePictures(cachedContent.response);
				ArrayList items = pageData.items;
				if (items != null && items.size() > 0) {
					if (listener != null)
						listener.onViewUpdated(items, pageData.total, false);
				}
			}
			PageData pageData = ApiClient.getInstance(owner.context)
					.getLikedPictures(first == null ? "" : first.filterName,
							second == null ? "" : second.filterName, page, tag,
							extra);
			ArrayList items = pageData.items;
			if (items != null && items.size() > 0) {
				if (listener != null)
					listener.onViewUpdated(items, pageData.total, true);
				cachedContent = new CachedContent();
				cachedContent.request = feedId;
				// The stored response is the cursor field, which is what parsePictures is given on
				// the next run.
				cachedContent.response = pageData.cursor;
				cacheManager.saveCachedContent(cachedContent);
			} else {
				if (first == null && second == null) {
					if (listener != null)
						listener.onViewChanged(1);
				} else {
					if (listener != null)
						listener.onViewChanged(2);
				}
			}
		} catch (Exception e) {
			if (listener != null)
				listener.onViewChanged(0);
		}
	}

	private final ViewCallback listener;
	private final String tag;
	private final Post first;
	private final Post second;
	private final int page;
	private final String extra;

	FavoritePictureTask(AccountManager manager,
			ViewCallback listener, String tag, Post first,
			Post second, int page, String extra) {
		super();
		owner = manager;
		this.listener = listener;
		this.tag = tag;
		this.first = first;
		this.second = second;
		this.page = page;
		this.extra = extra;
	}

	final AccountManager owner;
}
