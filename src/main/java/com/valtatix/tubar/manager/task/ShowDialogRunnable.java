/*
 * Builds and shows a ShareDialog on the given activity, reading the owner's shareCallback when it
 * runs rather than when it is constructed.
 */
package com.valtatix.tubar.manager.task;

import android.app.Activity;

import com.valtatix.tubar.sdk.share.ShareDialog;

class ShowDialogRunnable implements Runnable {
	private final Activity activity;
	final ShareDialogLauncher owner;
	
	ShowDialogRunnable(ShareDialogLauncher owner, final Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}
	
	@Override
	public void run() {
		new ShareDialog(activity, owner.shareCallback).show();
	}
}
