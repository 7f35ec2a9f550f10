/*
 * Shows LoginActivity's shareDialog on click, and does nothing when the dialog is null or already
 * showing.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
	final LoginActivity activity;
	ShowDialogClickListener(LoginActivity activity) {
		this.activity = activity;
	}
    @Override
	public void onClick(View v) {
		if (activity.shareDialog != null && !activity.shareDialog.isShowing()) {
			activity.shareDialog.show();
		}
	}

}
