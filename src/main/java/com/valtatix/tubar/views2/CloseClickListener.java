/*
 * Click listener that finishes the UserPresentActivity it was built with, whatever view was
 * clicked.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final UserPresentActivity activity;

	CloseClickListener(UserPresentActivity arg1) {

		this.activity = arg1;
	}

	@Override
	public void onClick(View arg1) {
		this.activity.finish();
	}
}
