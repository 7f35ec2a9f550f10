/*
 * Gives the album name field focus and asks the input method to open the soft keyboard for it; as
 * a Runnable this can be posted to run later.
 */
package com.valtatix.tubar.views2;

import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
	
	final CreateAlbumActivity activity;
	
	ShowKeyboardRunnable(CreateAlbumActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		activity.nameInput.requestFocus();
		activity.nameInput.setFocusable(true);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(CreateAlbumActivity.INPUT_METHOD_SERVICE);  
		imm.showSoftInput(activity.nameInput, 2);
	}
}
