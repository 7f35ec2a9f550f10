/*
 * Click handler that finishes the bar search activity, taking the user back from the search
 * screen.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	final BarSearchActivity activity;
	
	FinishClickListener(BarSearchActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.finish();
	}
}
