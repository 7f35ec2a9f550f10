/*
 * Runs a SinaLoginTask on a background thread for the given platform, text, image URL and token,
 * leaving progress reporting to that task through the callback.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.callback.ProgressCallback;
import com.valtatix.tubar.manager.task.SinaLoginTask;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.sdk.sina.model.OAuthToken;

class PostShareThread extends Thread {
	@Override
	public void run() {
		// The task is built and started inside run, so its login work happens off the thread that
		// called start.
		new SinaLoginTask(owner.context, platform, text, imageUrl, sinaAccount,
				callback).login();
	}

	private final OAuthToken sinaAccount;
	private final ProgressCallback callback;
	private final String text, imageUrl;
	private final Platform platform;

	PostShareThread(AccountManager manager,
			Platform platform, String text, String imageUrl,
			OAuthToken sinaAccount, ProgressCallback callback) {
		owner = manager;
		this.platform = platform;
		this.text = text;
		this.sinaAccount = sinaAccount;
		this.callback = callback;
		this.imageUrl = imageUrl;
	}

	final AccountManager owner;
}
