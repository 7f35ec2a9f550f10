/*
 * Receiver bound to one BaseActivity. An intent whose action matches EXIT_APP_ACTION finishes that
 * activity, and any other intent is ignored.
 */
package com.valtatix.tubar.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes its activity when the app broadcasts BaseActivity.EXIT_APP_ACTION.
 */
class ExitAppReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	ExitAppReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Calling equals on the constant means an intent with a null action simply fails the
		// check.
		if (BaseActivity.EXIT_APP_ACTION.equals(intent.getAction())) {
			activity.finish();
		}
	}
}
