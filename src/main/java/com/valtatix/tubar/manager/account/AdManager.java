/*
 * Keeps a weighted pool of ad posts and places them at feed positions, and starts background tasks
 * that fetch, cache and download ads and the device id. reloadAds rebuilds the pool from ads
 * stored by AdsCacheTask. getAd then draws from the pool through pickAd and pickIndex, while
 * TuBarApp's pending counters decide at which positions an ad may appear. Every task receives this
 * instance and reads context, so init must run before any other call. Request methods return at
 * once, and their results reach the callbacks on worker threads.
 */
package com.valtatix.tubar.manager.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.DataCallback;
import com.valtatix.tubar.manager.callback.DeleteCallback;
import com.valtatix.tubar.manager.callback.IndexCallback;
import com.valtatix.tubar.manager.callback.PositionCallback;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.model.AdItem;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.SourceRef;
import com.valtatix.tubar.model.UserProfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public enum AdManager {
	INSTANCE;

	/**
	 * Device id held in memory; getDid fills it from preferences or the server, and setDid also
	 * persists it.
	 */
	public String did;
	Context context;
	/**
	 * Posts built by buildAd; stays null until reloadAds finds at least one cached ad.
	 */
	private ArrayList adList = null;
	volatile PageLoader loadThread = null;
	/**
	 * Sum of the weights of the posts still in adList; pickAd subtracts a removed post's weight,
	 * so the draw range shrinks with the pool.
	 */
	private int totalWeight = 0;

	ArrayList cachedList = new ArrayList();
	/**
	 * Written out by sendClicks and emptied by flushClicks.
	 */
	ArrayList clickList = new ArrayList();
	/**
	 * Polled by AdsDownloadThread between downloads; cancel sets it, and that thread clears it
	 * when it starts.
	 */
	volatile boolean stopped = false;

	public static AdManager init(Context context) {
		INSTANCE.context = context;
		return INSTANCE;
	}

	/**
	 * The image URL fills every picture and text field the feed reads, and ad.type must be
	 * non-null because equals is called on it.
	 */
	private Post buildAd(AdItem ad) {
		Post post = new Post();
		post.revision = 1;
		post.topic = ad;
		post.createdAt = ad.imageUrl;
		post.deleted = ad.cached;
		post.location = ad.imageUrl;
		post.thumbnail = ad.imageUrl;
		post.sourceUrl = ad.imageUrl;

		post.source = new SourceRef();
		post.description = ad.imageUrl;
		post.source = new SourceRef();
		post.caption = ad.caption;

		post.source.id = ad.userId;
		post.source.platform = (ad.type.equals("qianchi") ? Platform.QIANCHIAD
				: Platform.OTHERAD);
		// Owner is the signed-in user's uid, or an empty string when nobody is signed in.
		UserProfile profile = AppManager.getInstance(context).getCurrentUser();
		if (profile != null) {
			post.ownerId = profile.uid;
		} else {
			post.ownerId = "";
		}

		return post;
	}

	/**
	 * Non-pinned ads leave the pool once drawn, so each appears at most once per reloadAds; pinned
	 * ads stay and can be drawn again. Returns null when the pool is null or empty.
	 */
	private Post pickAd(int pos) {
		Post post = null;
		if (adList != null && adList.size() != 0) {
			post = (Post) adList.get(pickIndex(pos) % adList.size());
			if ((post != null) && (!post.topic.pinned)) {
				adList.remove(post);
				totalWeight -= post.topic.weight;
			}
		}
		return post;
	}

	/**
	 * 按权重随机选择广告索引，未命中时返回 pos
	 */
	private int pickIndex(int pos) {
		int index = 0;
		// Draws in [0, totalWeight) and returns the first index whose running weight sum reaches
		// the draw: with weights 3 and 5, draws 0 to 3 give index 0 and 4 to 7 give index 1. A
		// total of 0 falls back to 100 because nextInt rejects a zero bound.
		int random = new Random()
				.nextInt(totalWeight == 0 ? 100 : totalWeight);
		int range = 0;

		for (; index < adList.size(); index++) {

			int current = ((Post) adList.get(index)).topic.weight;

			range += current;

			if (random <= range) {
				return index;
			}
		}

		// Reached only when the draw exceeds every running sum; pickAd reduces this pos modulo the
		// pool size.
		return pos;
	}

	public Post getAd(int pos) {
		String config = AppManager.getSettings(context).getAdSwitch();
		if (TextUtils.isEmpty(config)) {
			return null;
		}

		// Only the first comma-separated field is read; a non-number leaves enabled at 0.
		String[] params = config.split(",");
		int enabled = 0;
		try {
			enabled = Integer.parseInt(params[0]);
		} catch (Exception e) {
		}

		// An ad is placed only while TuBarApp.pendingCount is positive and pos is exactly the slot
		// stored in pendingTotal.
		if (TuBarApp.pendingCount <= 0) {
			return null;
		}

		if (TuBarApp.pendingTotal != pos) {
			return null;
		}

		Post post = null;
		if (enabled != 0) {
			post = pickAd(pos);
		}

		if (post != null) {
			TuBarApp.loadState += 1;
			TuBarApp.pendingCount -= 1;
			// getViewQuota runs after loadState is raised: with lastPendingTotal 5 and loadState
			// now 2, an ad at pos 10 moves the next slot to 21.
			TuBarApp.pendingTotal = (pos + 1 + getViewQuota());
		} else {
			// With no ad, the slot moves to the next position, so the following call tries again
			// there.
			TuBarApp.pendingTotal = (pos + 1);
		}

		return post;
	}

	public String getDid() {
		// Checks memory, then the stored preference, then asks the server on the calling thread;
		// the preference default is empty, so an empty string comes back when the server also
		// fails.
		if (TextUtils.isEmpty(this.did)) {
			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(this.context);
			this.did = pref.getString("SP_DID", "");

		}

		if (TextUtils.isEmpty(this.did)) {
			try {
				String fetched = ApiClient.getInstance(context).fetchDeviceId();
				if (!TextUtils.isEmpty(fetched)) {
					setDid(fetched);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return did;
	}

	public void loadDid(DeleteCallback callback) {
		new DidTask(this, callback).start();
	}

	public void requestAds(DataCallback callback) {

		new Thread(new AdsListTask(this, callback)).start();
	}

	public void setDid(String did) {
		this.did = did;

		// commit writes synchronously, so the id is on disk before setDid returns.
		PreferenceManager
				.getDefaultSharedPreferences(this.context)
				.edit()
				.putString("SP_DID", did).commit();
	}

	public void requestBarAds(String barName, DataCallback callback) {
		new Thread(new BarAdsTask(this, barName, callback)).start();
	}

	public void requestAdsByQuery(String barName, String query, int count,
			IndexCallback callback) {
		new Thread(new AdsQueryTask(this, barName, query, count, callback))
				.start();
	}

	public void downloadAds(ArrayList ads, PositionCallback callback) {
		if ((ads == null) || (ads.size() == 0)) {
			if (callback != null) {
				callback.onPositionChanged(-1);
			}
		}

		new AdsDownloadThread(this, callback, ads).start();
	}

	public void cacheAds() {
		new Thread(new AdsCacheTask(this)).start();
	}

	public void reloadAds() {
		String config = AppManager.getSettings(context).getAdSwitch();
		if (TextUtils.isEmpty(config))
			return;
		String[] params = config.split(",");
		int enabled = 0;
		try {
			enabled = Integer.parseInt(params[0]);
		} catch (Exception e) {
		}

		if (enabled == 0) {
			return;
		}

		// A disabled switch or an empty cache leaves the previous pool and weight total in place.
		ArrayList list = CacheManager.getInstance(context).getEnlargeAds(true);
		if ((list == null) || (list.size() <= 0)) {
			return;
		}

		// Pool and total are rebuilt together so that totalWeight matches adList.
		adList = new ArrayList();
		totalWeight = 0;

		Iterator it = list.iterator();

		while (it.hasNext()) {
			AdItem item = (AdItem) it.next();
			totalWeight += item.weight;
			adList.add(buildAd(item));
		}
	}

	public int getViewQuota() {
		// Spacing between ads grows with the number already placed: lastPendingTotal times
		// loadState.
		return TuBarApp.lastPendingTotal * TuBarApp.loadState;
	}

	public int stopLoader() {
		int loaded = 0;
		// Takes the loader's count and marks it cancelled at once, then leaves interrupting and
		// clearing it to LoaderStopTask on another thread; returns 0 when no loader is set.
		if (this.loadThread != null) {
			if (this.loadThread != null) {
				loaded = this.loadThread.loadedCount;
				this.loadThread.cancelled = true;
			}
			new Thread(new LoaderStopTask(this)).start();
		}

		return loaded;
	}

	/**
	 * Clears clicks without saving them, and the offline pictures; call sendClicks first to keep
	 * the clicks.
	 */
	public boolean flushClicks() {
		clickList.clear();

		return CacheManager.getInstance(context).clearOfflinePics();
	}

	public void sendClicks() {
		// Nothing is written when no clicks were collected.
		if (clickList.size() > 0)
			CacheManager.getInstance(context).saveOfflinePics(clickList);
	}

	public void cancel() {
		// Stops AdsDownloadThread after its current image; a cancel issued before that thread
		// starts is undone when the thread resets stopped.
		stopped = true;
	}
}
