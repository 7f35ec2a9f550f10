/*
 * Shows the share dialog by handing a ShowDialogRunnable to runOnUiThread, which runs it on the
 * activity's UI thread.
 */
package com.valtatix.tubar.manager.task;

import android.app.Activity;

import com.valtatix.tubar.sdk.qq.ShareCallback;

public class ShareDialogLauncher {
	ShareCallback shareCallback = null;
	
	public ShareDialogLauncher(ShareCallback shareCallback) {
		this.shareCallback = shareCallback;
	}
	
	public void show(final Activity activity) {
		activity.runOnUiThread(new ShowDialogRunnable(this, activity));
	}
}
