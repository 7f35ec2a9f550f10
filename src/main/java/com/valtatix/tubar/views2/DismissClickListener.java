/*
 * Cancel-button handler for ConfirmDialog; it closes the dialog without calling the confirm
 * listener.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	
	final ConfirmDialog dialog;
	
	DismissClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.dismiss();
	}
}
