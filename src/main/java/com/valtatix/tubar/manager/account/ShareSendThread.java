/*
 * Finishes a QQ authorization and shares it. The auth data is exchanged for an access token,
 * stored, and its uid recorded for both QQ platforms. An OAuth token is then fetched and a fixed
 * post sent. Finally the tokens and nickname go to AccountManager.saveAccountAndPost with the
 * progress callback.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.callback.ProgressCallback;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.sdk.qq.QQAuthData;
import com.valtatix.tubar.sdk.qq.QQAuthManager;
import com.valtatix.tubar.sdk.qq.QQShareClient;
import com.valtatix.tubar.sdk.sina.model.OAuthToken;

class ShareSendThread extends Thread {
	@Override
	public void run() {
		QQShareClient client = new QQShareClient(
				owner.owner.owner.context);
		try {
			authData.accessToken = client.authorize(
					owner.owner.owner.context, authData);
			QQAuthManager.getInstance(owner.owner.owner.context).store(authData);
			// The uid is read from the auth data just stored, not reloaded from QQAuthManager as
			// QqShareThread does.
			String uid = authData.getUid();
			CacheManager cacheManager = CacheManager
					.getInstance(owner.owner.owner.context);
			cacheManager.saveAuthInfo(uid, Platform.QQ_WEIBO);
			cacheManager.saveAuthInfo(uid, Platform.QQ_SHUOSHUO);
			OAuthToken token = client
					.fetchOAuthToken(authData);
			client.sendPost(authData, "示例应用");
			AccountManager.saveAccountAndPost(owner.owner.owner, Platform.QQ_WEIBO,
					authData.accessToken, authData.nickname, token,
					callback);
			client.release();
		} catch (Exception e) {
			e.printStackTrace();
			// A failure at any step reports progress code 1 instead of reaching
			// saveAccountAndPost.
			if (callback != null)
				callback.onProgressUpdate(1);
		}
	}

	private final QQAuthData authData;
	private final ProgressCallback callback;

	ShareSendThread(ShareAuthCallback authCallback,
			QQAuthData authData, ProgressCallback callback) {
		owner = authCallback;
		this.authData = authData;
		this.callback = callback;
	}

	final ShareAuthCallback owner;
}
