/*
 * Click listener for the minimize button: it dismisses the exit dialog and moves the activity's
 * whole task to the background without finishing it.
 */
package com.valtatix.tubar.views;

import android.view.View;

class MinimizeClickListener implements View.OnClickListener {
	MinimizeClickListener(ExitConfirmDialog exitconfirmdialog) {
		dialog = exitconfirmdialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		this.dialog.activity.moveTaskToBack(true);
	}

	final ExitConfirmDialog dialog;
}
