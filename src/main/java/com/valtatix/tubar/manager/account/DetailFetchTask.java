/*
 * Fetches one user's info by id on whatever thread runs it, with selection callbacks around the
 * request: onSelectionStart first, then onItemSelected with the response when its success flag is
 * set, and onSelectionEnd otherwise.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.api.result.ApiResponse;
import com.valtatix.tubar.manager.callback.SelectionCallback;

class DetailFetchTask implements Runnable {
	@Override
	public void run() {
		try {
			SelectionCallback callback = this.callback;
			if (callback != null)
				callback.onSelectionStart();
			ApiResponse userInfo = ApiClient.getInstance(owner.context)
					.getUserInfo(id);
			if (userInfo.success) {
				callback = this.callback;
				if (callback != null)
					callback.onItemSelected(userInfo);
			} else {
				callback = this.callback;
				if (callback != null)
					callback.onSelectionEnd();
			}
		} catch (Exception e) {
			// Any exception reaches onSelectionEnd, including one thrown by the start callback or
			// by reading a null response, so a started selection still gets an end callback.
			e.printStackTrace();

			SelectionCallback callback = this.callback;
			if (callback != null)
				callback.onSelectionEnd();
		}
	}

	private final SelectionCallback callback;
	private final String id;

	DetailFetchTask(AccountManager manager,
			SelectionCallback callback, String id) {
		super();
		owner = manager;
		this.callback = callback;
		this.id = id;
	}

	final AccountManager owner;
}
