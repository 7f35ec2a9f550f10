/*
 * Click listener that calls reportDayPicMarkPic with the application context and then opens the
 * activity's current user through openUser; the clicked view is ignored.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.account.EventReporter;

class ThirdOptionClickListener implements View.OnClickListener {

	final UserPresentActivity activity;

	ThirdOptionClickListener(UserPresentActivity arg1) {

		this.activity = arg1;
	}

	@Override
	public void onClick(View arg1) {
		EventReporter.getInstance().reportDayPicMarkPic(
				activity.getApplicationContext());

		activity.openUser(activity.user);
	}
}
