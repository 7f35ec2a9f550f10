/*
 * Ties the account state to CacheManager. The saved account decides the login state and the user
 * id, and the token prefers the in-memory value over the cached one. Every network step starts on
 * a new thread with a task or thread class of this package, so each public method returns at once
 * and reports later through its callback on that thread. Sign-out runs in a fixed order: the token
 * is read first, the server notice starts with it, then local state is cleared. saveAccountAndPost
 * is the shared last step of a platform sign-in.
 */
package com.valtatix.tubar.manager.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.manager.callback.ConfigCallback;
import com.valtatix.tubar.manager.callback.DetailCallback;
import com.valtatix.tubar.manager.callback.GalleryCallback;
import com.valtatix.tubar.manager.callback.LifecycleCallback;
import com.valtatix.tubar.manager.callback.PageCallback;
import com.valtatix.tubar.manager.callback.ProgressCallback;
import com.valtatix.tubar.manager.callback.SelectionCallback;
import com.valtatix.tubar.manager.callback.SortCallback;
import com.valtatix.tubar.manager.callback.ViewCallback;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Feed;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.UserProfile;
import com.valtatix.tubar.sdk.qq.QQAuthManager;
import com.valtatix.tubar.sdk.sina.SinaAccount;
import com.valtatix.tubar.sdk.sina.model.OAuthToken;
import com.valtatix.tubar.sdk.wechat.WXSdkHelper;

import org.json.JSONObject;

/**
 * The signed-in account: logged in means an account is saved as MY_ACCOUNT_INFO in the cache.
 * Sign-in, binding and the account's lists each run on their own thread through the task classes
 * of this package; their callbacks arrive on that thread.
 */
public class AccountManager {

	/**
	 * The context given at creation; AppManager passes the application context.
	 */
	Context context;
	/**
	 * Token of the current session, set after a login or a config refresh. Falls back to the
	 * token in the saved account.
	 */
	private String accessToken;

	public AccountManager(Context context) {
		this.context = context;
	}

	public boolean isLoggedIn() {
		// Reads the cache on every call, so a clear() or a newly saved account shows at once.
		return CacheManager.getInstance(context).getAccountInfo() != null;
	}

	/** The saved account, or null when nobody is signed in. */
	public UserProfile getCurrentUser() {
		return CacheManager.getInstance(context).getAccountInfo();
	}

	/** The uid of the saved account, "" when nobody is signed in. */
	public String getUserId() {
		UserProfile user = getCurrentUser();
		return user == null ? "" : user.uid;
	}

	public String getAccessToken() {
		// A null or empty in-memory token falls through to the cached one, so setting the field to
		// null brings the saved token back.
		if (TextUtils.isEmpty(accessToken)) {
			return CacheManager.getInstance(context).getAccessToken();
		}
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/** Forgets the session: the saved account, the token, the editor flag and cached content. */
	public void clear() {
		accessToken = null;
		CacheManager cache = CacheManager.getInstance(context);
		// Saving a null account is what turns isLoggedIn false.
		cache.saveAccountInfo((JSONObject) null);
		cache.setInternalEditorEnabled(false);
		cache.clearCachedContent();
	}

	/**
	 * Package-visible alias of clear for classes in this package.
	 */
	final void clearLoginState() {
		clear();
	}

	/**
	 * Tells the server (on its own thread) that the token and this device's push client id are
	 * given up, then forgets the session and the platform logins here.
	 */
	public void logout() {
		// The token is read before clear() below, which nulls the field. With no token no server
		// call is made, but the local sign-out still happens.
		String token = getAccessToken();
		if (!TextUtils.isEmpty(token)) {
			// The push client id and the token are captured now, so RemoveTask works from these
			// values whatever clear() changes next.
			new Thread(new RemoveTask(this, CacheManager.getInstance(context).getPushClientId(), token)).start();
		}
		CacheManager cache = CacheManager.getInstance(context);
		// The QQ branch of isBound tests this saved auth info, so an empty value counts as
		// unbound.
		cache.saveAuthInfo("", Platform.QQ_WEIBO);
		cache.saveAuthInfo("", Platform.SINA_WEIBO);
		clear();
		AppManager.getSettingsStore(context).setLogOutLastTime(true);
	}

	/** Refreshes the app config with the saved token; the result goes to callback. */
	public void setProgressCallback(ProgressCallback callback) {
		// Two overloads share this name, and the callback's type picks the job.
		new SyncThread(this, callback).start();
	}

	/** Asks the server for the account's state; callback gets its unread message count. */
	public void setProgressCallback(PageCallback callback) {
		new RemoteCountThread(this, callback).start();
	}

	/** Signs in with Sina Weibo. */
	public void login(Activity activity, ProgressCallback callback) {
		SinaAccount.getInstance(context).authorize(activity,
				new SinaAuthCallback(this, callback));
	}

	/** Signs in with QQ. */
	public void register(Activity activity, ProgressCallback callback) {
		// QQ sign-in runs on its own thread, while the Sina path above goes through the SDK's
		// authorize with a callback.
		new ShareAuthThread(this, activity, callback).start();
	}

	/** Binds Sina Weibo for sharing; callback.onCreate on success. */
	public void bindSinaWeibo(Activity activity, LifecycleCallback callback) {
		SinaAccount.getInstance(context).authorize(activity,
				new DelegatingCallback(this, callback));
	}

	/** Binds QQ (weibo and QZone) for sharing; callback.onCreate when done. */
	public void bindQq(Activity activity, LifecycleCallback callback) {
		new LoginShareThread(this, activity, callback).start();
	}

	public boolean isBound(Platform platform) {
		switch (platform) {
		case SINA_WEIBO:
			return SinaAccount.getInstance(context).isAuthorized();
		case QQ_WEIBO:
		case QQ_SHUOSHUO:
			// QQ weibo and shuoshuo both need saved auth info for that platform and auth data in
			// the QQ SDK.
			return !TextUtils.isEmpty(CacheManager.getInstance(context).getAuthInfo(platform))
					&& QQAuthManager.getInstance(context).getAuthData() != null;
		case WX:
		case WXFRIENDS:
			// For WeChat only an installed app counts; no sign-in is checked.
			return WXSdkHelper.getInstance(context).isWXAppInstalled();
		default:
			// Any other platform is never bound.
			return false;
		}
	}

	/** Hands a sign-in activity result on to the Sina SDK. */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		SinaAccount.getInstance(context).authorizeCallBack(requestCode, resultCode, data);
	}

	/** Asks the server to send an SMS code to phone. */
	public void sendSmsCode(String phone, DetailCallback callback) {
		new Thread(new ItemFetchTask(this, phone, callback)).start();
	}

	/** Checks the SMS code the user typed; callback gets the server's result code. */
	public void verifyCode(String phone, String code, String extra, DetailCallback callback) {
		new Thread(new ItemRequestTask(this, phone, code, extra, callback)).start();
	}

	/** Loads a user's home (profile and counts). */
	public void loadUserHome(String uid, SelectionCallback callback) {
		new Thread(new DetailFetchTask(this, callback, uid)).start();
	}

	/** Looks up a platform user among the app's users. */
	public void lookupUser(Platform platform, String uid, ConfigCallback callback) {
		// The argument order changes here: QueryThread receives uid before platform.
		new QueryThread(this, uid, platform, callback).start();
	}

	/** The tubas a user subscribes to, a page after second. */
	public void loadAlbums(String uid, AlbumInfo first, AlbumInfo second, int page,
			SortCallback callback) {
		new Thread(new ScribedAlbumTask(this, uid, first, second, page, callback)).start();
	}

	/** The pictures a user liked, a page after second. */
	public void loadPosts(String uid, String size, Post first, Post second, int page,
			ViewCallback callback) {
		new Thread(new FavoritePictureTask(this, callback, uid, first, second, page, size)).start();
	}

	/** The user's news/messages between two feeds. */
	public void loadNews(Feed first, Feed second, int count, GalleryCallback callback) {
		new Thread(new QueryTask(this, first, second, count, callback)).start();
	}

	/**
	 * Finishes a platform sign-in: logs in to the app's server with the platform's token on its
	 * own thread.
	 */
	static void saveAccountAndPost(AccountManager manager, Platform platform,
			String accessToken, String uid, OAuthToken token, ProgressCallback callback) {
		// PostShareThread takes uid before accessToken, the reverse of this method's parameter
		// order.
		new PostShareThread(manager, platform, uid, accessToken, token, callback).start();
	}
}
