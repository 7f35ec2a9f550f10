package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.api.result.ApiResponse;
import com.valtatix.tubar.manager.callback.PageCallback;

class RemoteCountThread extends Thread {
	final AccountManager owner;

	private final PageCallback callback;

	RemoteCountThread(AccountManager owner,
			PageCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	/**
	 * Sends an empty content string. The callback gets the unread message count only on success. A
	 * failure or exception ends the thread with just a stack trace.
	 */
	public void run() {
		try {
			ApiClient manager = ApiClient.getInstance(owner.context);
			String content = "";
			ApiResponse response = manager.getUserInfo(content);

			int count = response.messageCount;
			if (response.success) {
				if (callback != null) {
					callback.onPageChanged(count);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
