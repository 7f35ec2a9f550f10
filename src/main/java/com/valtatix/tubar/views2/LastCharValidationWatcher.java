/*
 * After each edit, checks only the last character of the text and removes it when
 * CreateAlbumActivity.containsLetterOrDigit rejects it.
 */
package com.valtatix.tubar.views2;

import android.text.Editable;
import android.text.TextWatcher;

class LastCharValidationWatcher implements TextWatcher {

	final CreateAlbumActivity activity;
	
	LastCharValidationWatcher(CreateAlbumActivity activity) {
		this.activity = activity;
	}
	
	public void afterTextChanged(Editable name) {
		try {
			String str1 = name.toString();
			// Example: "ab!" gives "!" and, if that is rejected, the text becomes "ab". Empty text
			// makes substring(-1, 0) throw, and the catch leaves the text as it is. The delete
			// changes the Editable, which triggers afterTextChanged again on the shorter text.
			String str2 = str1.substring(str1.length() - 1, str1.length());
			if (!activity.containsLetterOrDigit(str2))
				name.delete(str1.length() - 1, str1.length());
		} catch (Exception ex) {

		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
