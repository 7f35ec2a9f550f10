/*
 * Click listener that closes the CleanSDDialog it was built with by calling that dialog's finish
 * method.
 */
package com.valtatix.tubar.views;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener{
	
	final CleanSDDialog dialog;
	
	CloseDialogClickListener(CleanSDDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.finish();
	}

}
