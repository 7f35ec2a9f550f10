package com.valtatix.tubar.manager.task;

import android.content.Context;
import android.text.TextUtils;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.SettingsStore;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.sdk.sina.SinaAccount;
import com.valtatix.tubar.sdk.sina.result.TimelineResult;
import com.valtatix.tubar.sdk.sina.model.WeiboStatus;

import java.util.ArrayList;

/**
 * Collects Weibo statuses as Post objects in one of two ways: a single keyword search, or paging
 * back through the timeline from sinceId until limit posts with text are gathered or the reported
 * total is reached. Both paths drop statuses with empty text and convert the rest with
 * Post.fromSinaWeibo, passing whether the stored mode setting equals SettingsStore.modeOne. limit,
 * fetchedCount and totalCount are instance fields that fetchPage changes, so a second fetch on the
 * same object starts from the reduced limit and the counts left by the first.
 */
public class SinaPhotoFetcher {
	int limit = 0;
	Context context;
	AlbumInfo user;
	String keyword;
	String sinceId;
	
	final int pageSize = 100;
	
	int totalCount = -1;
	int fetchedCount = 0;
	int pageIndex = 0;
	
	public SinaPhotoFetcher(Context context, AlbumInfo user, int limit, String keyword, String sinceId) {
		this.context = context;
		this.user = user;
		this.limit = limit;
		this.keyword = keyword;
		this.sinceId = sinceId;
	}
	
	private ArrayList fetchPage(ArrayList result, String minId) {
		boolean photoOne = false;
		String newMinId = null;
		int modeOne = AppManager.getSettings(this.context).getModeOne();
		
		if (SettingsStore.modeOne == modeOne) {
			photoOne = true;
		}
		
		// Each page requests 30 statuses with minId as the paging id; each response overwrites
		// totalCount with its own total.
		TimelineResult tl = SinaAccount.getInstance(this.context).queryTimeline(CacheManager.getInstance(this.context).getAuthInfo(Platform.SINA_WEIBO), 0, 30, null, minId);
		this.totalCount = tl.total;
		
		ArrayList weiboStatuses = tl.statuses;
		this.fetchedCount += weiboStatuses.size();
		
		for (WeiboStatus status : (ArrayList<WeiboStatus>)weiboStatuses) {
			// The status whose id equals the paging id is skipped, so the one that ended the
			// previous page is not added twice.
			if (String.valueOf(status.getId()).equals(minId)) {
				continue;
			}
			
			if (this.limit > 0) {
				if (!TextUtils.isEmpty(status.getText())) {
					Post photo = Post.fromSinaWeibo(status, photoOne);
					result.add(photo);
					limit--;
				}
			}
			
			// newMinId moves to every status seen, including ones dropped for empty text or after
			// the limit is used up.
			newMinId = String.valueOf(status.getId());
		}
		
		// still need page more
		if (this.limit > 0 && this.fetchedCount < this.totalCount && newMinId != null) {
			this.fetchPage(result, newMinId);
		}
		
		return result;
	}
	
	private ArrayList searchByKeyword() {
		ArrayList photos = new ArrayList();
		int modeOne = AppManager.getSettings(this.context).getModeOne();
		boolean photoOne = false;
		
		if (SettingsStore.modeOne == modeOne) {
			photoOne = true;
		}
		
		// Keyword search is a single request with limit as its count; it does not page and does
		// not change limit.
		TimelineResult tl = SinaAccount.getInstance(this.context).queryTimeline(CacheManager.getInstance(this.context).getAuthInfo(Platform.SINA_WEIBO), 0, this.limit, this.keyword, null);
		ArrayList<WeiboStatus> weiboStatuses = tl.statuses;
		
		for (WeiboStatus status : weiboStatuses) {
			if (TextUtils.isEmpty(status.getText())) {
				continue;
			}
			
			Post photo = Post.fromSinaWeibo(status, photoOne);
			photos.add(photo);
		}
		
		return photos;
	}
	
	public ArrayList fetch() {
		final ArrayList result = new ArrayList();
		
		// A non-empty keyword takes priority, and sinceId is then ignored.
		if (!TextUtils.isEmpty(this.keyword)) {
			return searchByKeyword();
		}
		
		return fetchPage(result, this.sinceId);
	}
}
