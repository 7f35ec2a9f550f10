/*
 * Completes a Sina login: it fetches a token from the shared SinaAccount and posts a fixed status.
 * It then passes the account's access token, uid and fetched token to
 * AccountManager.saveAccountAndPost.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.callback.ProgressCallback;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.sdk.sina.SinaAccount;
import com.valtatix.tubar.sdk.sina.model.OAuthToken;

class SinaLoginThread extends Thread {
	@Override
	public void run() {
		try {
			SinaAccount account = SinaAccount.getInstance(
					owner.owner.context);
			OAuthToken sinaAccount = account.fetchToken("");
			account.postStatus("示例应用");
			Platform platform = Platform.SINA_WEIBO;
			String accessToken = account.user.accessToken;
			String uid = account.user.uid;
			AccountManager.saveAccountAndPost(owner.owner, platform,
					accessToken, uid, sinaAccount, callback);
			return;
		} catch (Exception e) {
			// On any exception the manager's login state is cleared before progress code 1 is
			// reported.
			e.printStackTrace();
			owner.owner.clearLoginState();
			if (callback != null)
				callback.onProgressUpdate(1);
		}
	}

	private final ProgressCallback callback;

	SinaLoginThread(SinaAuthCallback authCallback,
			ProgressCallback callback) {
		owner = authCallback;
		this.callback = callback;
	}

	final SinaAuthCallback owner;
}
