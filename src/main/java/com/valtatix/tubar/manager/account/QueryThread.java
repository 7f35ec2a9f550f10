/*
 * Looks up one user's status on a platform and reports the resulting profile through
 * onConfigChanged.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.ConfigCallback;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.model.UserProfile;

import java.util.ArrayList;

class QueryThread extends Thread {
	@Override
	public void run() {
		try {
			// The API takes a list of ids and returns a map, so a one-item list is sent and the
			// profile is read back under the same keyword.
			ArrayList list = new ArrayList();
			list.add(keyword);
			UserProfile profile = (UserProfile) ApiClient
					.getInstance(owner.context).getUsersStatus(model,
							list).get(keyword);
			if (listener != null)
				listener.onConfigChanged(profile);
			return;
		} catch (Exception e) {
			// Any failure, a failed cast included, reports null, as does a map with no entry for
			// the keyword.
			if (listener != null)
				listener.onConfigChanged(null);
		}
	}

	private final ConfigCallback listener;
	private final Platform model;
	private final String keyword;
	QueryThread(AccountManager manager, String keyword, Platform platform,
			ConfigCallback listener) {
		owner = manager;
		this.keyword = keyword;
		model = platform;
		this.listener = listener;
	}

	final AccountManager owner;
}
