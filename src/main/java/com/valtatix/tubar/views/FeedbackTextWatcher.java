/*
 * Watches the FeedBackActivity text box. Only afterTextChanged acts: it trims overlong input and
 * writes the max_text_num string into the activity's infoText.
 */
package com.valtatix.tubar.views;

import android.text.Editable;
import android.text.TextWatcher;

import com.valtatix.tubar.R;

/**
 * Keeps the feedback text at 140 characters at most; the excess is cut and the limit shown in
 * infoText.
 */
class FeedbackTextWatcher implements TextWatcher {
	final FeedBackActivity activity;

	FeedbackTextWatcher(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable text) {
		if (text.length() > 140) {
			// Keeps indices 0 to 139. The delete fires this watcher again, and that second pass
			// finds exactly 140 characters and does nothing.
			text.delete(140, text.length());
			activity.infoText.setText(R.string.max_text_num);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
