/*
 * Looks up a Sina Weibo user by id on a worker thread and hands the result to an optional
 * SelectionCallback. A found user is converted with UserProfile.fromSinaUser, wrapped in an
 * ApiResponse and passed to onItemSelected. A null result or an exception leads to onSelectionEnd
 * instead.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.result.ApiResponse;
import com.valtatix.tubar.manager.callback.SelectionCallback;
import com.valtatix.tubar.model.UserProfile;
import com.valtatix.tubar.sdk.sina.SinaAccount;
import com.valtatix.tubar.sdk.sina.model.SinaWeiboInfo;

class WeiboInfoFetcher implements Runnable {
	final ImageManager manager;
	private final String weiboId;
	private final SelectionCallback listener;

	WeiboInfoFetcher(ImageManager shareManager, String id, SelectionCallback listener) {
		this.manager = shareManager;
		this.weiboId = id;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			SinaWeiboInfo weiboInfo = SinaAccount.getInstance(manager.context).getUserInfo(weiboId);

			if (weiboInfo != null) {
				// Only data is set on the response, and the other fields keep their defaults.
				ApiResponse<UserProfile> profile = new ApiResponse<UserProfile>();
				profile.data = UserProfile.fromSinaUser(weiboInfo);
				if (listener != null) {
					listener.onItemSelected(profile);
				}
			} else {
				if (listener != null) {
					listener.onSelectionEnd();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onSelectionEnd();
			}
		}
	}
}
