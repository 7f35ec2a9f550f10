/*
 * Provides one access point for the app's cached data. That data lives in a SQLite database with
 * tables for cached responses, queued messages, daily pictures, enlarge ads and offline pictures,
 * and in SharedPreferences entries for auth, account, push and album data. getInstance must be
 * called before any other method: it lazily opens the helper and the connection into static fields
 * that every method shares, and it records the Context used for preferences. Most writes run
 * inside the connection's begin, mark-successful and end sequence and swallow exceptions, so a
 * failure rolls the batch back and the method returns instead of throwing.
 */
package com.valtatix.tubar.manager.cache2;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.text.TextUtils;

import com.valtatix.tubar.manager.api.JsonParser;
import com.valtatix.tubar.model.AdItem;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.model.SourceRef;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.UserProfile;
import com.valtatix.tubar.model.db.CachedContent;
import com.valtatix.tubar.model.db.CachedMessage;
import com.valtatix.tubar.util.DeviceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for opening the cache database connection, and
 * to provide methods that handle database transactions.
 */
public enum CacheManager {

	INSTANCE;
	/**
	 * Static and created once, so every caller of getInstance shares the same database helper and
	 * connection for the whole process.
	 */
	static PictureDbHelper dbHelper = null;
	static DbConnection txHelper = null;
	/**
	 * Overwritten on each getInstance call, so preference reads and writes use whichever Context
	 * was passed last.
	 */
	static Context context;

	/**
	 * Synchronized so that two threads calling it first cannot both create a helper or a
	 * connection; later calls only swap the stored Context.
	 */
	public static synchronized CacheManager getInstance(Context ctx) {
		if (null == dbHelper) {
			dbHelper = PictureDbHelper.getInstance(ctx);
		}
		if (null == txHelper) {
			txHelper = DbConnection.open(dbHelper);
		}
		context = ctx;
		return INSTANCE;
	}

	/**
	 * insert entity to default database(which is specified as cache database)
	 * 
	 * @param entity
	 */
	private boolean insertEntity(Object entity) {
		// res is never changed below, so callers cannot use the result to tell whether the insert
		// happened.
		boolean res = true;
		txHelper.beginTransaction2();
		try {
			String tableName = EntityMapper.getTableName(entity.getClass());
			// A class with no table name from EntityMapper inserts nothing, and the transaction is
			// ended without being marked successful.
			if (null != tableName) {
				ContentValues values = EntityMapper.toContentValues(entity);
				txHelper.insert2(tableName, null, values);
				txHelper.setTransactionSuccessful2();
			}
		} catch (Exception e) {
		} finally {
			try {
				txHelper.endTransaction2();
			} catch (Exception e) {

			}
		}
		return res;
	}

	/**
	 * same as insert, but will replace duplicate entry
	 * 
	 * @param entity
	 */
	private boolean replaceEntity(Object entity) {
		boolean res = true;
		String tableName = EntityMapper.getTableName(entity.getClass());
		if (null != tableName) {
			ContentValues values = EntityMapper.toContentValues(entity);
			// Runs outside any transaction wrapper, so an exception here reaches the caller. For
			// CachedContent, the unique request_idx index makes SQLite delete the earlier row with
			// the same request before inserting.
			txHelper.getWritableDb().replace(tableName, null, values);
		}
		return res;
	}

	public void saveCachedContent(CachedContent content) {
		replaceEntity(content);
	}

	/**
	 * Returns null when no row matches; the unique index on request means at most one row can
	 * match.
	 */
	public CachedContent getCachedContent(String request) {
		String sql = "request=?";
		CachedContent content = null;
		Cursor cursor = txHelper.query("CachedContent", null, sql,
				new String[] { request }, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			content = new CachedContent();
			EntityMapper.fillFromCursor(content, cursor);
		}
		cursor.close();
		return content;
	}

	public void saveCachedMessage(CachedMessage message) {
		insertEntity(message);
	}

	/**
	 * Counts by loading every row into a cursor rather than using a COUNT query.
	 */
	public int getCachedMessageCount() {
		String sql = null;
		int count = 0;
		Cursor cursor = txHelper.query("CachedMessage", null, sql,
				null, null, null, null);
		count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Removes each DayPic row dated before today together with its image file at getDayPicPath,
	 * all in one transaction.
	 */
	public void deleteExpiredDayPics() {
		txHelper.beginTransaction2();
		try {
			List<Post> list = getExpiredDayPics();
			for (Post picItem : list) {
				// createdAt holds the url column (see getExpiredDayPics), so rows are matched by
				// url, not by date.
				txHelper.delete2("DayPic", "url = ?",
						new String[] { picItem.createdAt });
				File imgFile = new File(getDayPicPath(picItem));
				if (imgFile.exists() && imgFile.canWrite()) {
					imgFile.delete();
				}
				txHelper.setTransactionSuccessful2();
			}
		} catch (Exception e) {
		} finally {
			try {
				txHelper.endTransaction2();
			} catch (Exception e) {

			}
		}
	}

	public List getExpiredDayPics() {
		// display_date is compared as text; this works because getTodayDate returns fixed-width,
		// zero-padded yyyyMMdd, which sorts the same way as the dates.
		String where = "display_date < ?";
		List dayPics = new ArrayList();
		Cursor cursor = txHelper.query("DayPic", null, where,
				new String[] { getTodayDate() }, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Post post = new Post();
				// Post fields are reused as carriers: title holds the display date and createdAt
				// holds the image url.
				post.title = cursor.getString(cursor.getColumnIndex("display_date")); 
				post.createdAt = cursor.getString(cursor.getColumnIndex("url"));
				dayPics.add(post);
				cursor.moveToNext();
			}
		}
		cursor.close();

		return dayPics;
	}

	/**
	 * Uses the device's default time zone, so "today" follows local time. Month and day are padded
	 * to two digits, so the third of the month gives "03".
	 */
	public String getTodayDate() {
		long time1 = System.currentTimeMillis();
		Calendar ca = Calendar.getInstance();
		ca.setTimeInMillis(time1);
		int year = ca.get(Calendar.YEAR);
		int month = ca.get(Calendar.MONTH) + 1; // MONTH 以０起始
		int day = ca.get(Calendar.DAY_OF_MONTH);

		String strMonth, strDay;
		if (month < 10) {
			strMonth = "0" + month;
		} else {
			strMonth = month + "";
		}
		if (day < 10) {
			strDay = "0" + day;
		} else {
			strDay = day + "";
		}
		return year + "" + strMonth + "" + strDay;
	}

	/**
	 * Upserts keyed on display_date: an existing row for that date is updated, otherwise a new row
	 * is inserted. res is reassigned for each item, so the result reports only the last write.
	 */
	public boolean saveDayPics(List arrDayPic) {
		boolean res = true;
		txHelper.beginTransaction2();
		try {
			Iterator icor = arrDayPic.iterator();
			while (icor.hasNext()) {
				Post picItem = (Post) icor.next();

				ContentValues values = new ContentValues();
				values.put("display_date", picItem.title);
				values.put("url", picItem.createdAt);
				// picItem.source must be non-null; otherwise the exception skips the commit and
				// the whole batch is rolled back.
				values.put("token_id", picItem.source.id);
				values.put("downloaded", picItem.deleted ? 1 : 0);

				// Runs a query on the same connection inside the open transaction, so rows
				// inserted earlier in this loop are visible to it.
				Post oldDayPic = getDayPicByDate(picItem.title);

				if (null != oldDayPic) {
					res = -1 != txHelper.update2("DayPic", values,
							"display_date = ?", new String[] { picItem.title });
				} else {
					res = -1 != txHelper.insert2("DayPic", null, values);
				}
			}
			txHelper.setTransactionSuccessful2();
		} catch (Exception e) {
		} finally {
			try {
				txHelper.endTransaction2();
			} catch (Exception e) {

			}
		}
		return res;
	}

	/**
	 * Returns null when no row matches. Otherwise it builds a Post whose location, thumbnail,
	 * description and createdAt all hold the url, whose platform is fixed to SINA_WEIBO and whose
	 * ownerId equals the stored token id.
	 */
	public Post getDayPicByDate(String date) {
		Post post = null;
		String where = "display_date = ?";
		Cursor cursor = txHelper.query("DayPic", null, where,
				new String[] { date }, null, null, null);
		if (null != cursor) {
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				post = new Post();
				post.title = cursor.getString(cursor.getColumnIndex("display_date"));
				post.createdAt = cursor.getString(cursor.getColumnIndex("url"));
				post.deleted = cursor.getInt(cursor
						.getColumnIndex("downloaded")) == 1 ? true : false;
				post.location = post.thumbnail = post.description = post.createdAt;
				post.source = new SourceRef();
				post.source.id = cursor.getString(cursor.getColumnIndex("token_id"));
				post.source.platform = Platform.SINA_WEIBO;
				post.ownerId = post.source.id;
			}
			cursor.close();
		}
		return post;
	}

	public Post getTodayDayPic() {
		return getDayPicByDate(getTodayDate());
	}

	/**
	 * Includes today's picture (>=), the complement of getExpiredDayPics, and maps each row the
	 * same way getDayPicByDate does.
	 */
	public List getFutureDayPics() {
		List dayPicList = new ArrayList();
		String where = "display_date >= ?";
		Cursor cursor = txHelper.query("DayPic", null, where,
				new String[] { getTodayDate() }, null, null, null);
		if (null != cursor) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Post post = new Post();
				post.title = cursor.getString(cursor.getColumnIndex("display_date"));
				post.createdAt = cursor.getString(cursor.getColumnIndex("url"));
				post.deleted = cursor.getInt(cursor
						.getColumnIndex("downloaded")) == 1 ? true : false;
				post.location = post.thumbnail = post.description = post.createdAt;
				post.source = new SourceRef();
				post.source.id = cursor.getString(cursor.getColumnIndex("token_id"));
				post.source.platform = Platform.SINA_WEIBO;
				post.ownerId = post.source.id;
				dayPicList.add(post);
				cursor.moveToNext();
			}
			cursor.close();
		}

		return dayPicList;
	}

	/**
	 * Must resolve to the same file the picture was saved under, because deleteExpiredDayPics
	 * deletes whatever this path names.
	 */
	public String getDayPicPath(Post pic) {
		String cardName;
		String path = Environment.getExternalStorageDirectory().getPath();
		File dirPic = new File(path, "/TubarPicture/DAYPIC/");
		path = dirPic.getPath();
		cardName = path + "/";
		cardName += DeviceHelper.buildImageCacheName(pic.createdAt);
		return cardName;
	}

	/**
	 * Turns yyyyMMdd into whole days since the epoch. v / 10000 is the year, v / 100 % 100 - 1 is
	 * the zero-based month, and v % 100 is the day. UTC and clear() leave no offset or time of
	 * day, so the division by 86400000 is exact.
	 */
	public static long toEpochDay(String yyyyMMdd) {
		int v = Integer.parseInt(yyyyMMdd);
		Calendar ca = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		ca.clear();
		ca.set(v / 10000, v / 100 % 100 - 1, v % 100);
		return ca.getTimeInMillis() / 86400000L;
	}

	private AdItem cursorToEnlargeAd(Cursor cursor) {
		AdItem ad = new AdItem();
		ad.action = cursor.getInt(cursor.getColumnIndex("action"));
		ad.buttonText = cursor.getString(cursor.getColumnIndex("button_text"));
		ad.startTime = cursor.getString(cursor.getColumnIndex("start_time"));
		ad.endTime = cursor.getString(cursor.getColumnIndex("end_time"));
		ad.displayCount = cursor.getInt(cursor.getColumnIndex("display_count"));
		// Inclusive length in days: start and end on the same day give 1, and an end on the
		// following day gives 2.
		ad.days = (int) (toEpochDay(ad.endTime) - toEpochDay(ad.startTime)) + 1;
		ad.weight = cursor.getInt(cursor.getColumnIndex("display_seq"));
		ad.userId = cursor.getString(cursor.getColumnIndex("id"));
		ad.cached = 1 == cursor.getInt(cursor.getColumnIndex("downloaded")) ? true
				: false;
		ad.pinned = 1 == cursor.getInt(cursor.getColumnIndex("isrepeat")) ? true
				: false;
		// True only when the end date is strictly after today, so on its last day an ad already
		// counts as not unexpired. The comparison works because yyyyMMdd integers sort the same
		// way as the dates.
		ad.unexpired = Integer.parseInt(getTodayDate())
				- Integer.parseInt(ad.endTime) < 0 ? true : false;
		ad.type = cursor.getString(cursor.getColumnIndex("platform"));
		ad.caption = cursor.getString(cursor.getColumnIndex("discription"));
		ad.photo = cursor.getString(cursor.getColumnIndex("title"));

		ad.imageUrl = cursor.getString(cursor.getColumnIndex("url"));
		ad.albumName = cursor.getString(cursor.getColumnIndex("web_url"));
		return ad;
	}

	/**
	 * Returns null when no row has this url. If several rows share it, only the first is read.
	 */
	public AdItem getEnlargeAdByUrl(String url) {
		Cursor ad = txHelper.query("EnlargeAd", null, "url = ?",
				new String[] { url }, null, null, null);
		ad.moveToFirst();
		AdItem eAd = null;
		if (ad.getCount() > 0) {
			eAd = cursorToEnlargeAd(ad);
		}
		ad.close();
		return eAd;
	}

	/**
	 * Upserts each ad keyed on url, in one transaction; an exception sets the result to false and
	 * rolls back all items.
	 */
	public boolean saveEnlargeAds(List arrAd) {
		boolean res = true;
		txHelper.beginTransaction2();
		try {
			Iterator icor = arrAd.iterator();
			while (icor.hasNext()) {
				AdItem enlargeAd = (AdItem) icor.next();

				ContentValues values = new ContentValues();
				values.put("action", enlargeAd.action);
				values.put("button_text", enlargeAd.buttonText);
				values.put("start_time", enlargeAd.startTime);
				values.put("end_time", enlargeAd.endTime);
				values.put("isrepeat", enlargeAd.pinned ? 1 : 0);
				values.put("display_seq", enlargeAd.weight);
				values.put("title", enlargeAd.photo);
				values.put("discription", enlargeAd.caption);
				values.put("id", enlargeAd.userId);
				values.put("platform", enlargeAd.type);

				values.put("web_url", enlargeAd.albumName);
				values.put("downloaded", enlargeAd.cached ? 1 : 0);
				values.put("display_count", enlargeAd.displayCount);
				values.put("url", enlargeAd.imageUrl);

				// Looks up by url because EntityMapper is not used for this table and the schema
				// has no unique constraint on url; this lookup is what keeps one row per url.
				AdItem oldAd = getEnlargeAdByUrl(enlargeAd.imageUrl);
				if (null != oldAd) {
					// The downloaded flag only moves from 0 to 1: an incoming ad that is not
					// cached keeps the stored value, so a prior download is not forgotten.
					if (enlargeAd.cached) {
						values.put("downloaded", 1);
					} else {
						values.put("downloaded", oldAd.cached ? 1 : 0);
					}
					res = -1 != txHelper.update2("EnlargeAd", values,
							"url = ?", new String[] { enlargeAd.imageUrl });
				} else {
					res = -1 != txHelper.insert2("EnlargeAd", null, values);
				}
			}
			txHelper.setTransactionSuccessful2();
		} catch (Exception e) {
			res = false;
		} finally {
			try {
				txHelper.endTransaction2();
			} catch (Exception e) {

			}
		}
		return res;

	}

	public boolean deleteEnlargeAd(String url) {
		boolean res = true;
		txHelper.beginTransaction2();
		try {
			res = -1 != txHelper.delete2("EnlargeAd", " url = ?",
					new String[] { url }) ? true : false;
			txHelper.setTransactionSuccessful2();
		} catch (Exception e) {
		} finally {
			try {
				txHelper.endTransaction2();
			} catch (Exception e) {

			}
		}
		return res;
	}

	/**
	 * 删除已过期的广告及其图片文件
	 * 
	 * @return
	 */
	public boolean deleteExpiredAds() {
		// Files are deleted before the rows, and file deletions are not undone if the row delete
		// rolls back.
		boolean res = true;
		txHelper.beginTransaction2();
		try {
			ArrayList arrExpiredAd = getExpiredAds();
			// The cache name is appended with no separator added, so this path must already end
			// with one.
			String adLocalPath = DeviceHelper.prepareCacheDir("/TubarPicture/ADS/").path;
			// No expired ads, or no usable cache directory, counts as success and leaves every row
			// in place.
			if (null == arrExpiredAd || arrExpiredAd.size() <= 0
					|| TextUtils.isEmpty(adLocalPath)) {
				res = true;
			} else {
				Iterator icor = arrExpiredAd.iterator();
				while (icor.hasNext()) {
					AdItem outerAd = (AdItem) icor.next();

					File adPic = new File(
							adLocalPath
									+ DeviceHelper
											.buildImageCacheName(outerAd.imageUrl));
					if (null != adPic && adPic.exists()) {
						adPic.delete();
					}
				}
				// Uses the same end_time < today condition as getExpiredAds, so the rows removed
				// are the ones whose files were just handled.
				res = -1 != txHelper.delete2("EnlargeAd",
						" end_time < ?", new String[] { getTodayDate() }) ? true
						: false;
			}
			txHelper.setTransactionSuccessful2();
		} catch (Exception e) {
		} finally {
			try {
				txHelper.endTransaction2();
			} catch (Exception e) {

			}
		}
		return res;

	}

	/**
	 * Returns null only when the query gives no cursor; with no matching rows it returns an empty
	 * list.
	 */
	private ArrayList getExpiredAds() {
		String where = "end_time < ?";
		ArrayList arrayAD = null;
		Cursor ad = txHelper.query("EnlargeAd", null, where,
				new String[] { getTodayDate() }, null, null, null);
		if (null == ad)
			return arrayAD;

		ad.moveToFirst();

		arrayAD = new ArrayList();
		while (!ad.isAfterLast()) {
			arrayAD.add(cursorToEnlargeAd(ad));
			ad.moveToNext();
		}
		ad.close();
		return arrayAD;
	}

	/**
	 * Selects ads active today, with start and end dates inclusive. It then keeps those whose
	 * cached flag equals takeOffline. An empty result is returned as is, and a missing cursor
	 * returns null.
	 */
	public ArrayList getEnlargeAds(boolean takeOffline) { 
		String where = "start_time <= ? and end_time >= ?";
		Cursor ads = txHelper.query("EnlargeAd", null, where, new String[] {
				getTodayDate(), getTodayDate() }, null, null, null);
		ArrayList arrayAD = null;
		if (null != ads) {
			ads.moveToFirst();
			arrayAD = new ArrayList();
			while (!ads.isAfterLast()) {
				arrayAD.add(cursorToEnlargeAd(ads));
				ads.moveToNext();
			}
			ads.close();
		}
		if (null != arrayAD && arrayAD.size() > 0) {// take offline ad(s)
			ArrayList offlineAds = new ArrayList();
			if (takeOffline) {// only take downloaded ads
				Iterator icor = arrayAD.iterator();
				while (icor.hasNext()) {
					AdItem ad = (AdItem) icor.next();
					if (ad.cached) {
						offlineAds.add(ad);
					}
				}
			} else {// only take undownloaded ads
				Iterator icor = arrayAD.iterator();
				while (icor.hasNext()) {
					AdItem ad = (AdItem) icor.next();
					if (!ad.cached) {
						offlineAds.add(ad);
					}
				}
			}
			return offlineAds;
		}
		return arrayAD;
	}

	/**
	 * Sina and both QQ platforms map to separate keys in the SP_SINA preferences; any other
	 * platform falls back to the Sina key. getAuthInfo uses the same mapping, so the two switches
	 * must stay in step.
	 */
	public void saveAuthInfo(String authInfo, Platform platform) {
		String authID = "SP_SINA_AUTHINFO";
		switch (platform) {
		case SINA_WEIBO:
			authID = "SP_SINA_AUTHINFO";
			break;
		case QQ_SHUOSHUO:
		case QQ_WEIBO:
			authID = "QQ_AUTHINFO";
			break;
		default:
			break;
		}
		context.getSharedPreferences("SP_SINA", Context.MODE_PRIVATE).edit()
				.putString(authID, authInfo).commit();
	}

	public String getAuthInfo(Platform platform) {
		String authID = "SP_SINA_AUTHINFO";
		switch (platform) {
		case SINA_WEIBO:
			authID = "SP_SINA_AUTHINFO";
			break;
		case QQ_SHUOSHUO:
		case QQ_WEIBO:
			authID = "QQ_AUTHINFO";
			break;
		default:
			break;
		}
		// Returns "" when nothing has been saved under the key.
		return context.getSharedPreferences("SP_SINA",
				Context.MODE_PRIVATE).getString(authID, "");
	}
	
	public void setInternalEditorEnabled(boolean enable){
		context.getSharedPreferences("SP_CACHE", Context.MODE_PRIVATE).edit()
				.putBoolean("INTERNEL_EDITER", enable).commit();
	}

	/**
	 * A null account is stored as "", which getAccountInfo treats as no account and which
	 * getAccessToken fails to parse, returning null.
	 */
	public void saveAccountInfo(JSONObject meInfo) {
		context.getSharedPreferences("SP_CACHE", Context.MODE_PRIVATE).edit()
				.putString("MY_ACCOUNT_INFO", meInfo == null ? "" : meInfo.toString()).commit();
	}

	/*********save the offlinepicts in cache database **************/

	public boolean clearOfflinePics() {
		boolean res = true;
		txHelper.beginTransaction2();
		try {
			res = -1 != txHelper.delete2("OfflinePics", null, null) ? true
					: false;
			txHelper.setTransactionSuccessful2();
		} catch (Exception e) {
		} finally {
			try {
				txHelper.endTransaction2();
			} catch (Exception e) {

			}
		}
		return res;
	}

	// save offlinepics
	public synchronized boolean saveOfflinePics(ArrayList offlinePicsArr) {
		boolean res = true;
		// The clear commits in its own transaction before the inserts start, so a failed batch
		// leaves the table empty rather than restoring the previous rows.
		clearOfflinePics();
		txHelper.beginTransaction2();
		try {
			// Holding the list's monitor blocks other code that locks the same list from changing
			// it while it is copied.
			synchronized (offlinePicsArr) {
				for (int i = 0; i < offlinePicsArr.size(); i++) {
					ContentValues cv = new ContentValues();
					Post offlinePic = (Post) offlinePicsArr.get(i);
					cv.put("json", offlinePic.topicName);
					cv.put("downloaded", offlinePic.deleted ? 1 : 0);
					cv.put("url", offlinePic.createdAt);
					cv.put("token_id",
							null != offlinePic.source ? offlinePic.source.id
									: "");
					// album and album.photo must be non-null. Otherwise the exception rolls back
					// all inserts and the method returns false.
					cv.put("bar_profile_image", offlinePic.album.albumName);
					cv.put("bar_name", offlinePic.album.albumId);
					cv.put("bar_id", offlinePic.album.photo.id);
					cv.put("user_id", offlinePic.album.shareUrl); 
					cv.put("browse_count", offlinePic.shared);
					cv.put("play_count", offlinePic.flags);
					cv.put("is_like", offlinePic.liked ? 1 : 0); 
					long rowid = txHelper.insert2("OfflinePics", null, cv);
					// Reassigned for each row, so on success the result reflects only the last
					// insert.
					res = -1 != rowid ? true : false;
				}
			}
			txHelper.setTransactionSuccessful2();
		} catch (Exception e) {
			res = false;
		} finally {
			try {
				txHelper.endTransaction2();
			} catch (Exception e) {

			}
		}
		return res;
	}
 
	/**
	 * Returns null when no account is stored or the JSON cannot be parsed or has no user object.
	 * optString gives "" when the user object lacks access_token.
	 */
	public String getAccessToken() {
		SharedPreferences sp = context.getSharedPreferences(
				"SP_CACHE", Context.MODE_PRIVATE);
		String accountInfo = sp.getString("MY_ACCOUNT_INFO", "");
		String accessToken = null;
		try {
			JSONObject jsUser = new JSONObject(accountInfo).optJSONObject("user");
			if (null != jsUser) {
				accessToken = jsUser.optString("access_token");
			}
		} catch (JSONException e) {
			
		}
		return accessToken;
	}

	/**
	 * Keeps database ads that appear in arrAD and deletes every other ad row by url, each in its
	 * own transaction. The match uses List.contains, so it depends on AdItem's equals. Always
	 * returns true.
	 */
	public boolean removeStaleEnlargeAds(List arrAD) {
		Iterator icor = arrAD.iterator();
		List arrDB = null;
		Cursor ads = txHelper.query("EnlargeAd", null, null, null, null,
				null, null);
		if (null != ads) {
			ads.moveToFirst();
			arrDB = new ArrayList();
			while (!ads.isAfterLast()) {
				arrDB.add(cursorToEnlargeAd(ads));
				ads.moveToNext();
			}
			ads.close();
		}

		while (icor.hasNext()) {
			AdItem ad = (AdItem) icor.next();
			if (arrDB.contains(ad))
				arrDB.remove(ad);
		}

		Iterator dbEnum = arrDB.iterator();
		while (dbEnum.hasNext()) {
			AdItem staleAd = (AdItem) dbEnum.next();
			deleteEnlargeAd(staleAd.imageUrl);
		}
		return true;
	}
	
	public void savePushClientId(String strClientID) {
		context.getSharedPreferences("SP_CACHE", Context.MODE_PRIVATE).edit()
				.putString("PUSH_CLIENT_ID", strClientID).commit();
	}

	public String getPushClientId() {
		// Returns "" when no id has been saved.
		return context.getSharedPreferences("SP_CACHE", Context.MODE_PRIVATE).getString("PUSH_CLIENT_ID","");
	}

	public void clearCachedContent() {
		txHelper.beginTransaction2();
		try {
			txHelper.delete2("CachedContent", null, null);
			txHelper.setTransactionSuccessful2();
		} catch (Exception e) {
			 
		} finally {
			try {
				txHelper.endTransaction2();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * beginTransaction2 sits inside the try, so a failure to begin still reaches endTransaction2
	 * in finally.
	 */
	public void clearCachedMessages() {
		try {
			txHelper.beginTransaction2();
			txHelper.delete2("CachedMessage", null, null);
			txHelper.setTransactionSuccessful2();
		} catch (Exception e) {
		} finally {
			try {
				txHelper.endTransaction2();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Parses the whole stored JSON with JsonParser.parseUser; returns null when nothing is stored
	 * or the JSON is malformed, after printing the stack trace.
	 */
	public UserProfile getAccountInfo() {
		String strAccountInfo = context
				.getSharedPreferences("SP_CACHE", Context.MODE_PRIVATE)
				.getString("MY_ACCOUNT_INFO", "");
		UserProfile account = null;
		if (TextUtils.isEmpty(strAccountInfo)) {
			return account;
		}
		try {
			JSONObject accountObj = new JSONObject(strAccountInfo);
			JsonParser jp = new JsonParser();
			account = jp.parseUser(accountObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return account;
	}

	/**
	 * 设置账户为已认证
	 * */
	public void markAccountVerified() {
		String strAccountInfo = context
				.getSharedPreferences("SP_CACHE", Context.MODE_PRIVATE)
				.getString("MY_ACCOUNT_INFO", "");
		if (TextUtils.isEmpty(strAccountInfo)) {
			return;
		}
		try {
			JSONObject accountObj = new JSONObject(strAccountInfo);
			// When the stored JSON has no user object, it is written back unchanged.
			JSONObject userObj = accountObj.optJSONObject("user");
			if (null != userObj) {
				userObj.put("is_verified", true);
			}
			saveAccountInfo(accountObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stored and returned as a raw string with no parsing; "" when nothing has been saved.
	 */
	public String getCreatedAlbums() {
		return context.getSharedPreferences("SP_CACHE", Context.MODE_PRIVATE)
				.getString("MY_CREATED_ALBUMS", "");
	}

	public void saveCreatedAlbums(String strAlbums) {
		context.getSharedPreferences("SP_CACHE", Context.MODE_PRIVATE).edit()
				.putString("MY_CREATED_ALBUMS", strAlbums).commit();
	}
}
