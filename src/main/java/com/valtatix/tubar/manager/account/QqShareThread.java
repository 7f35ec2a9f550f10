/*
 * Completes authorization off the calling thread. It exchanges the dialog's auth data for an
 * access token and stores the updated data through QQAuthManager. It then records the stored uid
 * in the cache for both the Weibo and the Shuoshuo platforms.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.manager.callback.LifecycleCallback;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.sdk.qq.QQAuthData;
import com.valtatix.tubar.sdk.qq.QQAuthManager;
import com.valtatix.tubar.sdk.qq.QQShareClient;

class QqShareThread extends Thread {
	@Override
	public void run() {
		// The context comes from the AccountManager reached through the auth callback, then the
		// login thread, then its manager.
		QQShareClient client = new QQShareClient(
				owner.owner.owner.context);
		try {
			String token = client.authorize(
					owner.owner.owner.context, authData);
			authData.accessToken = token;

			QQAuthManager authManager = QQAuthManager
					.getInstance(owner.owner.owner.context);
			authManager.store(authData);

			QQAuthData storedData = authManager.getAuthData();
			String uid = storedData.getUid();
			// 保存微博信息
			CacheManager weiboCacheManager = CacheManager
					.getInstance(owner.owner.owner.context);
			weiboCacheManager.saveAuthInfo(uid, Platform.QQ_WEIBO);
			// 保存QQ说说信息
			CacheManager shuoshuoCacheManager = CacheManager
					.getInstance(owner.owner.owner.context);
			shuoshuoCacheManager.saveAuthInfo(uid, Platform.QQ_SHUOSHUO);
			client.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// onCreate sits after the try block, so it runs both after the cache writes and after an
		// exception.
		callback.onCreate();
	}

	private final LifecycleCallback callback;
	private final QQAuthData authData;

	QqShareThread(QqAuthCallback authCallback,
			QQAuthData authData, LifecycleCallback callback) {
		owner = authCallback;
		this.authData = authData;
		this.callback = callback;
	}

	final QqAuthCallback owner;
}
