/*
 * Click listener that takes the click and does nothing with it.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener {

	final UserPresentActivity activity;

	NoOpClickListener2(UserPresentActivity arg1) {

		this.activity = arg1;
	}

	@Override
	public void onClick(View arg1) {
	}
}
