/*
 * Keeps one lazily created instance each of the account, settings, request, task and image
 * managers in static fields for the life of the process. Many alias getters hand them out, and all
 * of them end in one synchronized creator per type. Each creator builds its manager with the
 * context from app(), which prefers the application context over the caller's. The ad and cache
 * managers are not stored here, so each call goes through their own init or getInstance.
 */
package com.valtatix.tubar.manager;

import android.content.Context;

import com.valtatix.tubar.manager.account.AccountManager;
import com.valtatix.tubar.manager.account.AdManager;
import com.valtatix.tubar.manager.account.ImageManager;
import com.valtatix.tubar.manager.account.RequestManager;
import com.valtatix.tubar.manager.account.SettingsStore;
import com.valtatix.tubar.manager.account.TaskManager;
import com.valtatix.tubar.manager.cache2.CacheManager;

/**
 * Hands out the one shared instance of each manager. The screens reach a manager under the name
 * of its job; several names give the same instance. Each instance holds the application context.
 */
public class AppManager {

	/**
	 * Each field is created on first request and never reset in this class, so only the first
	 * caller's context is used.
	 */
	private static AccountManager accountManager;
	private static SettingsStore settingsStore;
	private static RequestManager requestManager;
	private static TaskManager taskManager;
	private static ImageManager imageManager;

	private AppManager() {
	}

	/**
	 * Falls back to the given context when it has no application context.
	 */
	private static Context app(Context context) {
		Context app = context.getApplicationContext();
		return app != null ? app : context;
	}

	/** Login state, the signed-in user, platform binding and the account requests. */
	public static synchronized AccountManager getAccountManager(Context context) {
		// The null check runs under the class lock, so threads asking at the same time still build
		// a single instance. The aliases below take no lock of their own but call this method.
		if (accountManager == null) {
			accountManager = new AccountManager(app(context));
		}
		return accountManager;
	}

	/**
	 * Returns the same instance as getAccountManager, as does every account alias down to
	 * getSession.
	 */
	public static AccountManager getInstance(Context context) {
		return getAccountManager(context);
	}

	public static AccountManager getAccount(Context context) {
		return getAccountManager(context);
	}

	public static AccountManager getAuthManager(Context context) {
		return getAccountManager(context);
	}

	public static AccountManager getBindManager(Context context) {
		return getAccountManager(context);
	}

	public static AccountManager getManager(Context context) {
		return getAccountManager(context);
	}

	public static AccountManager getLoginManager(Context context) {
		return getAccountManager(context);
	}

	public static AccountManager getUserManager(Context context) {
		return getAccountManager(context);
	}

	public static AccountManager getSession(Context context) {
		return getAccountManager(context);
	}

	/** The app's stored settings and flags. */
	public static synchronized SettingsStore getSettingsStore(Context context) {
		// Uses the same lazy, locked creation as the account manager.
		if (settingsStore == null) {
			settingsStore = new SettingsStore(app(context));
		}
		return settingsStore;
	}

	/**
	 * This and the aliases down to getStatsManager all return the one settings store.
	 */
	public static SettingsStore getSettings(Context context) {
		return getSettingsStore(context);
	}

	public static SettingsStore getSettingsManager(Context context) {
		return getSettingsStore(context);
	}

	public static SettingsStore getLocalSettings(Context context) {
		return getSettingsStore(context);
	}

	public static SettingsStore getLocalManager(Context context) {
		return getSettingsStore(context);
	}

	public static SettingsStore getConfig(Context context) {
		return getSettingsStore(context);
	}

	public static SettingsStore getStatsManager(Context context) {
		return getSettingsStore(context);
	}

	/** The server requests for albums, feeds, pictures, comments and searches. */
	public static synchronized RequestManager getRequestManager(Context context) {
		if (requestManager == null) {
			requestManager = new RequestManager(app(context));
		}
		return requestManager;
	}

	/**
	 * The feed, album, comment and other aliases down to getInterestManager share the one request
	 * manager.
	 */
	public static RequestManager getFeedManager(Context context) {
		return getRequestManager(context);
	}

	public static RequestManager getAlbumManager(Context context) {
		return getRequestManager(context);
	}

	public static RequestManager getAlbumService(Context context) {
		return getRequestManager(context);
	}

	public static RequestManager getRemoteManager(Context context) {
		return getRequestManager(context);
	}

	public static RequestManager getTopListManager(Context context) {
		return getRequestManager(context);
	}

	public static RequestManager getDataManager(Context context) {
		return getRequestManager(context);
	}

	public static RequestManager getFavoriteManager(Context context) {
		return getRequestManager(context);
	}

	public static RequestManager getCommentManager(Context context) {
		return getRequestManager(context);
	}

	public static RequestManager getFollowManager(Context context) {
		return getRequestManager(context);
	}

	public static RequestManager getPictureManager(Context context) {
		return getRequestManager(context);
	}

	public static RequestManager getGameManager(Context context) {
		return getRequestManager(context);
	}

	public static RequestManager getInterestManager(Context context) {
		return getRequestManager(context);
	}

	/** Saving, sharing and wallpaper work on single pictures. */
	public static synchronized TaskManager getPhotoManager(Context context) {
		// The shared TaskManager has this as its only getter here.
		if (taskManager == null) {
			taskManager = new TaskManager(app(context));
		}
		return taskManager;
	}

	/** Picture decoding and the share uploads. */
	public static synchronized ImageManager getImageManager(Context context) {
		if (imageManager == null) {
			imageManager = new ImageManager(app(context));
		}
		return imageManager;
	}

	/**
	 * Returns the same ImageManager as getImageManager.
	 */
	public static ImageManager getShareManager(Context context) {
		return getImageManager(context);
	}

	/** Ads and the offline picture sync of the wall. */
	public static AdManager getAdManager(Context context) {
		// Not cached in this class; AdManager.init is called with the application context on every
		// request.
		return AdManager.init(app(context));
	}

	/**
	 * Returns the same manager as getAdManager.
	 */
	public static AdManager getSyncManager(Context context) {
		return getAdManager(context);
	}

	public static CacheManager getCacheManager(Context context) {
		// Also not cached here; CacheManager.getInstance decides whether an instance is shared.
		return CacheManager.getInstance(app(context));
	}
}
