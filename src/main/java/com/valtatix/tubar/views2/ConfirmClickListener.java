/*
 * Forwards a confirm-button click to the dialog's confirm listener; with none set, the click does
 * nothing and the dialog stays open.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	
	final ConfirmDialog dialog;
	
	ConfirmClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		if (dialog.confirmListener != null)
			dialog.confirmListener.onClick(v);
	}
}
