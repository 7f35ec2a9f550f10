/*
 * Click listener that calls reportDayPicShareBtn with the application context and then opens the
 * activity's current user through openUser.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.account.EventReporter;

class SecondOptionClickListener implements View.OnClickListener {

	final UserPresentActivity activity;

	SecondOptionClickListener(UserPresentActivity arg1) {

		this.activity = arg1;
	}

	@Override
	public void onClick(View arg1) {
		EventReporter.getInstance().reportDayPicShareBtn(
				activity.getApplicationContext());

		activity.openUser(activity.user);

	}
}
