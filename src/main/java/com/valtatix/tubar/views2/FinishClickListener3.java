/*
 * Closes GetPhotoActivity when the clicked view is tapped; no result is set here.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {
	final GetPhotoActivity activity;
	FinishClickListener3(GetPhotoActivity activity) {
		this.activity = activity;
	}
    @Override
	public void onClick(View view) {
        activity.finish();
    }
}
