/*
 * Copies the whole text of the description box into EditPictureActivity.setDescription after every
 * edit, so the stored value follows each keystroke.
 */
package com.valtatix.tubar.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stores the typed description on the picture currently shown.
 */
class DescriptionTextWatcher implements TextWatcher {
	final EditPictureActivity activity;

	DescriptionTextWatcher(EditPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable text) {
		// The full current text is passed, not the changed span, so deletions and pastes are
		// stored the same way.
		activity.setDescription(text.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
