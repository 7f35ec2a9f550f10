/*
 * Loads one page of subscribed bars, reporting a cached page first and the live page after it. The
 * cache key combines tag, both locations and the page. A cached response is parsed and reported
 * with true if its success flag holds. The live result is then reported with false and its cursor
 * saved under the same key. An unsuccessful live request reports sort change 1, and any exception
 * reports 0.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.api.result.PagedFlaggedText;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.manager.callback.SortCallback;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.db.CachedContent;

class ScribedAlbumTask implements Runnable {
	@Override
	public void run() {
		try {
			// An absent filter yields an empty segment: tag "t", first location "bj", no second
			// and page 1 give getScribedAlbum_t_bj__1.
			String feedId = "getScribedAlbum_" + tag + "_"
					+ (first == null ? "" : first.location) + "_"
					+ (second == null ? "" : second.location) + "_" + page;
			CacheManager cacheManager = CacheManager.getInstance(owner.context);
			CachedContent cachedContent = cacheManager
					.getCachedContent(feedId);
			if (cachedContent != null) {
				PagedFlaggedText pagedFlaggedText = ApiClient.getInstance(
						owner.context).parseSubscribedBars(
						cachedContent.response);
				// Here the last flag is true for cached data, the reverse of FavoritePictureTask,
				// where cached items are reported with false.
				if (pagedFlaggedText != null && pagedFlaggedText.success
						&& listener != null)
					listener.onSortApplied(pagedFlaggedText.items,
							pagedFlaggedText.hasMore, pagedFlaggedText.total,
							true);
			}
			PagedFlaggedText pagedFlaggedText = ApiClient.getInstance(
					owner.context).getSubscribedBars(
					tag,
					first == null ? "" : first.location,
					second == null ? "" : second.location, page);
			if (pagedFlaggedText != null && pagedFlaggedText.success) {
				if (listener != null)
					listener.onSortApplied(pagedFlaggedText.items,
							pagedFlaggedText.hasMore, pagedFlaggedText.total,
							false);
				// 保存数据
				cachedContent = new CachedContent();
				cachedContent.request = feedId;
				cachedContent.response = pagedFlaggedText.cursor;
				cacheManager.saveCachedContent(cachedContent);
			} else if (listener != null) {
				listener.onSortChanged(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			SortCallback sortCallback = listener;
			if (sortCallback != null)
				sortCallback.onSortChanged(0);
		}
	}

	private final String tag;
	private final AlbumInfo first;
	private final AlbumInfo second;
	private final int page;
	private final SortCallback listener;

	ScribedAlbumTask(AccountManager manager, String tag,
			AlbumInfo first, AlbumInfo second, int page,
			SortCallback listener) {
		super();
		owner = manager;
		this.tag = tag;
		this.first = first;
		this.second = second;
		this.page = page;
		this.listener = listener;
	}

	final AccountManager owner;
}
