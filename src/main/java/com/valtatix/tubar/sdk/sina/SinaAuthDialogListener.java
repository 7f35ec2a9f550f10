/*
 * Reports the sign-in dialog's answer to a RequestCallback and records a chosen name with
 * SinaAccount.choose; every path ends with onFinish.
 */
package com.valtatix.tubar.sdk.sina;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.valtatix.tubar.manager.callback.RequestCallback;

import java.util.HashMap;

/**
 * Answers the Sina sign-in dialog: a named account is chosen and reported, an empty name or
 * cancel is not.
 */
class SinaAuthDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	final SinaAccount owner;
	final EditText nameEdit;
	final RequestCallback callback;

	SinaAuthDialogListener(SinaAccount owner, EditText nameEdit, RequestCallback callback) {
		this.owner = owner;
		this.nameEdit = nameEdit;
		this.callback = callback;
	}

	public void onClick(DialogInterface dialog, int which) {
		String name = nameEdit.getText().toString().trim();
		if (which == DialogInterface.BUTTON_POSITIVE && !TextUtils.isEmpty(name)) {
			// Stores the name before reporting, so the callback can call fetchToken and get this
			// account's uid.
			owner.choose(name);
			HashMap result = new HashMap();
			// Computed the same way as in choose, so the reported uid equals the stored uid, and
			// the same name always gives the same uid.
			result.put("uid", String.valueOf(Math.abs(name.hashCode())));
			result.put("screen_name", name);
			callback.onSuccess(result);
		} else {
			callback.onCancel();
		}
		// Runs after both branches, so callers can put their cleanup in onFinish.
		callback.onFinish();
	}

	public void onCancel(DialogInterface dialog) {
		// Cancelling, for example with back, comes here instead of onClick and reports the same
		// pair of calls as the negative button.
		callback.onCancel();
		callback.onFinish();
	}
}
