/*
 * Click listener that dismisses the ConfirmDialog it was built with, no matter which view was
 * clicked.
 */
package com.valtatix.tubar.views;

import android.view.View;

class ConfirmDismissListener implements View.OnClickListener {
	
	ConfirmDismissListener(ConfirmDialog confirmdialog) {
		dialog = confirmdialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
	final ConfirmDialog dialog;
}
