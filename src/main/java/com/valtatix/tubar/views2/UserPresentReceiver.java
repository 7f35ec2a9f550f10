/*
 * Broadcast receiver that finishes the UserPresentActivity it was built with on every broadcast it
 * receives, whatever the intent holds.
 */
package com.valtatix.tubar.views2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserPresentReceiver extends BroadcastReceiver {

	final UserPresentActivity activity;

	UserPresentReceiver(UserPresentActivity arg1) {
		super();
		this.activity = arg1;
	}

	@Override
	public void onReceive(Context arg1, Intent arg2) {
		this.activity.finish();
	}
}
