/*
 * Wraps the default SharedPreferences of the held Context with typed getters and setters. Each
 * setter writes synchronously through commit(), and each getter falls back to a fixed default when
 * the key is absent. Three static two-level maps (key to sub key to int) are shared by every
 * instance and guarded by locking on the map object. Cache clearing, statistics upload, account
 * unbinding and update checks each run on a fresh thread per call through the package's task
 * classes, which read this object's context field. Changing the not-logged-in gender flag first
 * wipes the stored login data.
 */
package com.valtatix.tubar.manager.account;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.HashMap;

import org.json.JSONObject;

import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.util.NetworkUtils;

/**
 * 设置存储管理器
 */
public class SettingsStore {

	// Each map holds: key -> (sub key -> int value)
	private static HashMap cacheMapA = null;
	private static HashMap cacheMapB = null;
	private static HashMap cacheMapC = null;

	static {
		// Created once at class load, so all SettingsStore instances share the same three maps.
		cacheMapA = new HashMap();
		cacheMapB = new HashMap();
		cacheMapC = new HashMap();
	}

	/**
	 * Package-private so the task classes started below can use it for their own API and cache
	 * calls.
	 */
	Context context;

	/**
	 * Public, static and not final, so any code may reassign them; getModeOne returns whatever
	 * modeOne holds at call time.
	 */
	public static int modeOne = 1;
	public static int modeTwo = 2;
	public static int modeThree = 3;

	public static int modeNone = 0;

	public SettingsStore(Context context) {
		this.context = context;
	}

	/**
	 * Returns at once, and progress arrives on the listener from the worker thread. Each call
	 * starts its own thread, and nothing here stops two clears from overlapping.
	 */
	public void clearCache(final CacheClearListener clearListener) {
		new Thread(new CacheClearTask(this, clearListener)).start();
	}

	/**
	 * The first argument becomes the statistics key and the second the value passed to
	 * reportStatistics; errors are only printed on the worker thread.
	 */
	public void saveStringAsync(final String index, final String key) {
		new StringSaveThread(this, index, key).start();
	}

	/**
	 * The weibo string is handed to the Sina account unbind as its token.
	 */
	public void unbindAccount(final String weibo, final TaskListener taskListener) {
		new Thread(new ShareUnbindTask(this, taskListener, weibo)).start();
	}

	public void checkUpdate(final VoiceEventListener eventListener) {
		// With no connection, onReady is called synchronously on the caller's thread and no
		// request is made; otherwise the listener hears back from the worker thread.
		if (!NetworkUtils.isConnected()) {
			if (eventListener != null) {
				eventListener.onReady();
			}
			return;
		}
		new Thread(new UpdateCheckTask(this, eventListener)).start();
	}

	public void setDayPicSwitcher(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("DAY_PIC_SWITCHER_STATE", yes).commit();
	}

	public boolean isDayPicSwitch() {
		// Defaults to true, as does the push switch below, so an install that never set them
		// reports both as on.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("DAY_PIC_SWITCH_STATE", true);
	}

	public void setDayPicSwitch(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("DAY_PIC_SWITCH_STATE", yes).commit();
	}

	public void setPushSwitch(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("PUSH_SWITCH_STATE", yes).commit();
	}

	public boolean isPushSwitch() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PUSH_SWITCH_STATE", true);
	}

	public void putCacheA(String strK, String strSub, int f) {
		// Locks the map object held at this moment, reads the inner map or creates one, adds the
		// sub key and stores the inner map back. Example: putCacheA("k","s",3) then
		// putCacheA("k","t",4) leaves k mapped to {s=3, t=4}, and a repeated sub key overwrites
		// its value.
		synchronized (cacheMapA) {
			HashMap subCache = (HashMap) cacheMapA.get(strK);
			if (subCache == null) {
				subCache = new HashMap();
			}
			subCache.put(strSub, f);
			// Needed when the inner map was just created; re-putting an existing one changes
			// nothing.
			cacheMapA.put(strK, subCache);
		}
	}

	public void putCacheB(String strK, String strSub, int r) {

		// Same get-or-create-then-put steps as putCacheA, on the second map.
		synchronized (cacheMapB) {
			HashMap subCache = (HashMap) cacheMapB.get(strK);
			if (subCache == null) {
				subCache = new HashMap();
			}
			subCache.put(strSub, r);
			cacheMapB.put(strK, subCache);
		}
	}

	public void putCacheC(String strK, String strSub, int r) {
		// Same get-or-create-then-put steps as putCacheA, on the third map.
		synchronized (cacheMapC) {
			HashMap subCache = (HashMap) cacheMapC.get(strK);
			if (subCache == null) {
				subCache = new HashMap();
			}
			subCache.put(strSub, r);
			cacheMapC.put(strK, subCache);
		}
	}

	public int getIntValue(String key) {
		// Returns -1 for a key never written, so a stored -1 cannot be told apart from an unset
		// key; pairs with setIntValue.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, -1);
	}

	/**
	 * The WECHAT and WECHAT_FRIENDS flags, both plain and with the 2 suffix, all default to false.
	 */
	public void setTencentWechatPfe(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("TENCENT_WECHAT_PFE_KEY", yes).commit();
	}

	public boolean isTencentWechatPfe() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("TENCENT_WECHAT_PFE_KEY", false);
	}

	public void setTencentWechatPfe2(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("TENCENT_WECHAT_PFE_KEY2", yes).commit();
	}

	public boolean isTencentWechatPfe2() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("TENCENT_WECHAT_PFE_KEY2", false);
	}

	public void setTencentWechatFriendsPfe(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("TENCENT_WECHAT_FRIENDS_PFE_KEY", yes).commit();
	}

	public boolean isTencentWechatFriendsPfe() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("TENCENT_WECHAT_FRIENDS_PFE_KEY", false);
	}

	public void setTencentWechatFriendsPfe2(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("TENCENT_WECHAT_FRIENDS_PFE_KEY2", yes).commit();
	}

	public boolean isTencentWechatFriendsPfe2() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("TENCENT_WECHAT_FRIENDS_PFE_KEY2", false);
	}

	

	/**
	 * Unlike the Wechat flags, the plain Twitter, Space and Sina Twitter flags default to true,
	 * while each 2-suffixed twin defaults to false.
	 */
	public void setTencentTwitterPfe(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("TENCENT_TWITTER_PFE_KEY", yes).commit();
	}

	public boolean isTencentTwitterPfe() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("TENCENT_TWITTER_PFE_KEY", true);
	}

	public void setTencentTwitterPfe2(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("TENCENT_TWITTER_PFE_KEY2", yes).commit();
	}

	public boolean isTencentTwitterPfe2() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("TENCENT_TWITTER_PFE_KEY2", false);
	}

	public void setTencentSpacePfe(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("TENCENT_SPACE_PFE_KEY", yes).commit();
	}

	public boolean isTencentSpacePfe() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("TENCENT_SPACE_PFE_KEY", true);
	}

	public void setTencentSpacePfe2(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("TENCENT_SPACE_PFE_KEY2", yes).commit();
	}

	public boolean isTencentSpacePfe2() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("TENCENT_SPACE_PFE_KEY2", false);
	}

	
	public void setSinaTwitterPfe(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("SINA_TWITTER_PFE_KEY", yes).commit();
	}

	public boolean isSinaTwitterPfe() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SINA_TWITTER_PFE_KEY", true);
	}

	public void setSinaTwitterPfe2(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("SINA_TWITTER_PFE_KEY2", yes).commit();
	}

	public boolean isSinaTwitterPfe2() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SINA_TWITTER_PFE_KEY2", false);
	}

	

	public void setInterestShow(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("PREF_INTEREST_SHOW_KEY", yes).commit();
	}

	/**
	 * Defaults to false when unset.
	 */
	public boolean isInterestShow() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PREF_INTEREST_SHOW_KEY", false);
	}

	

	public void setIntervalAdPre(int min) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("INTERVAL_AD_PRE_KEY", min).commit();
	}

	/**
	 * Returns 5 until setIntervalAdPre stores another value.
	 */
	public int getIntervalAdPre() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("INTERVAL_AD_PRE_KEY", 5);
	}

	public void setToLogin(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("TO_LOGIN_PFE_KEY", yes).commit();
	}

	/**
	 * The guide flags use keys ending in _V2 and default to false; changing a key string would
	 * make every install read false again.
	 */
	public void setGuidOnlook(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("GUID_ONLOOK_PEF_KEY_V2", yes).commit();
	}

	public boolean isGuidOnlook() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("GUID_ONLOOK_PEF_KEY_V2", false);
	}

	public void setGuidPublish(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("GUID_PUBLISH_PEF_KEY_V2", yes).commit();
	}

	public boolean isGuidPublish() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("GUID_PUBLISH_PEF_KEY_V2", false);
	}

	public void setEnlargeGuid1(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ENLARGE_GUID_1_PFE_KEY_V2", yes).commit();
	}

	public boolean isEnlargeGuid1() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ENLARGE_GUID_1_PFE_KEY_V2", false);
	}

	public void setCommentPostToSina(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("COMMENT_POST_TO_SINA_PFE_KEY", yes).commit();
	}

	/**
	 * Both posting flags here default to true.
	 */
	public boolean isCommentPostToSina() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("COMMENT_POST_TO_SINA_PFE_KEY", true);
	}

	public void setTubaToSina(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("TUBA_TO_SINA_PFE_KEY", yes).commit();
	}

	public boolean isTubaToSina() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("TUBA_TO_SINA_PFE_KEY", true);
	}

	public void setGuidWallOnlooker(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("GUID_WALL_ONLOOKER_PEF_KEY_V2", yes).commit();
	}

	public boolean isGuidWallOnlooker() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("GUID_WALL_ONLOOKER_PEF_KEY_V2", false);
	}

	public void setDuomeng(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("DUOMENG", yes).commit();
	}

	public void setLogOutLastTime(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("LOG_OUT_LAST_TIME", yes).commit();
	}

	public void setToUserPresent(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("TO_USER_PRESENT_KEY", yes).commit();
	}

	public boolean isToUserPresent() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("TO_USER_PRESENT_KEY", false);
	}

	public void setPlayVideo(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("PREF_PLAY_VIDEO_KEY", yes).commit();
	}

	public boolean isPlayVideo() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PREF_PLAY_VIDEO_KEY", false);
	}

	public void setCommentStyle(int res) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("COMMENT_STYLE", res).commit();
	}

	public int getCommentStyle() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("COMMENT_STYLE", 0);
	}

	public void setAdSwitch(String yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("AD_SWITCH", yes).commit();
	}

	public String getAdSwitch() {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("AD_SWITCH", "");
	}

	public void setMaxAdsShow(int yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("MAX_ADS_SHOW", yes).commit();
	}

	public int getMaxAdsShow() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("MAX_ADS_SHOW", 0);
	}

	/**
	 * Only a real change triggers the wipe. Both QQ and Sina auth entries are overwritten with
	 * empty strings, account info is set to null, the internal editor is disabled and cached
	 * content is cleared; setting the same value again only rewrites the flag.
	 */
	public void setNotLoginGender(boolean yes) {
		// Changing the gender setting drops the stored login data
		if (isNotLoginGender() != yes) {
			CacheManager cManager = CacheManager.getInstance(context);
			cManager.saveAuthInfo("", Platform.QQ_WEIBO);
			cManager.saveAuthInfo("", Platform.SINA_WEIBO);
			cManager.saveAccountInfo((JSONObject) null);

			cManager.setInternalEditorEnabled(false);
			cManager.clearCachedContent();

		}
		// Written after the comparison above; storing first would make isNotLoginGender always
		// equal yes, and the wipe would never run.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("NOT_LOGIN_GENDER_KEY", yes).commit();
	}

	public boolean isNotLoginGender() {
		// Defaults to false.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("NOT_LOGIN_GENDER_KEY", false);
	}

	public void setNewLogin(boolean yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("IS_NEW_LOGIN", yes).commit();
	}

	public boolean isNewLogin() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("IS_NEW_LOGIN", false);
	}

	public void setPresentTime(int yes) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("SET_PRESENT_TIME", yes).commit();
	}

	/**
	 * This and the counter getters down to getGamePlayedSize return 0 when unset.
	 */
	public int getPresentTime() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("SET_PRESENT_TIME", 0);
	}

	public void setNewBars(int num) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("NEW_BARS", num).commit();
	}

	public int getNewBars() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("NEW_BARS", 0);
	}

	public void setNewTopics(int num) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("NEW_TOPICS", num).commit();
	}

	public int getNewTopics() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("NEW_TOPICS", 0);
	}
	
	public void setPlazzaTopsTotal(int num) {
		// Key strings such as PlazzaTopsTotal and GAME_PALYED_SIZE must stay spelled as they are,
		// or values already stored under them stop being read.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("PlazzaTopsTotal", num).commit();
	}

	public int getPlazzaTopsTotal() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("PlazzaTopsTotal", 0);
	}

	public void setNewGames(int num) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("NEWGAMES", num).commit();
	}

	public int getNewGames() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("NEWGAMES", 0);
	}

	public void setGameListSize(int newBars) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("GAME_LIST_SIZE", newBars).commit();
	}

	public int getGameListSize() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("GAME_LIST_SIZE", 0);
	}

	public void setGamePlayedSize(int num) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("GAME_PALYED_SIZE", num).commit();
	}

	public int getGamePlayedSize() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("GAME_PALYED_SIZE", 0);
	}

	public int getModeOne() {
		return SettingsStore.modeOne;
	}

	

	/**
	 * Writes any caller-chosen int key; read it back with getIntValue, whose default is -1.
	 */
	public void setIntValue(String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
	}

	

	public void clearCacheA() {
		// Clears the old map and then swaps in a new one, so a map a caller got earlier from
		// getCacheMapA is left empty and no longer receives puts.
		synchronized (cacheMapA) {
			cacheMapA.clear();
			cacheMapA = new HashMap();
		}
	}

	public void clearCacheB() {

		// Same clear-and-replace as clearCacheA, on the second map.
		synchronized (cacheMapB) {
			cacheMapB.clear();
			cacheMapB = new HashMap();
		}
	}

	public void clearCacheC() {
		synchronized (cacheMapC) {
			// Same clear-and-replace as clearCacheA, on the third map.
			cacheMapC.clear();
			cacheMapC = new HashMap();
		}
	}

	/**
	 * Returns the shared map itself with no lock taken; the put methods lock on this same object.
	 */
	public HashMap getCacheMapA() {
		return cacheMapA;
	}

	public HashMap getCacheMapB() {
		return cacheMapB;
	}

	public HashMap getCacheMapC() {
		return cacheMapC;
	}

	
}
