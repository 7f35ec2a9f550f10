/*
 * Click listener for the exit dialog's cancel button; it only dismisses that ExitConfirmDialog and
 * does nothing else.
 */
package com.valtatix.tubar.views;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
	DismissClickListener2(ExitConfirmDialog exitconfirmdialog) {
		dialog = exitconfirmdialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}

	final ExitConfirmDialog dialog;
}
