/*
 * Turns the dialog's answer into one callback call: a named account on OK, otherwise a cancel.
 */
package com.valtatix.tubar.sdk.share;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.valtatix.tubar.sdk.qq.QQAuthData;

/**
 * Answers the sign-in dialog: the named account is signed in, an empty name or cancel is not.
 */
class ShareDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	final ShareDialog owner;

	ShareDialogListener(ShareDialog owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		String name = owner.accountEdit.getText().toString().trim();
		if (which == DialogInterface.BUTTON_POSITIVE && !TextUtils.isEmpty(name)) {
			// The uid is the absolute hash of the trimmed name, so the same name always signs in
			// as the same uid; "abc" and " abc " share one.
			owner.callback.onAuthorized(new QQAuthData(String.valueOf(Math.abs(name.hashCode())), name));
		} else {
			// Reached for the negative button, and for OK with an empty field.
			owner.callback.onCancel();
		}
	}

	public void onCancel(DialogInterface dialog) {
		// Cancelling the dialog, for example with back, comes here instead of onClick, so each way
		// of closing reports once.
		owner.callback.onCancel();
	}
}
