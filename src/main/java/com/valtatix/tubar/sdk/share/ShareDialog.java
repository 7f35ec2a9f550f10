/*
 * Builds a dialog with one text field; its two buttons and its cancel all go to a
 * ShareDialogListener, which reports to the ShareCallback. Call show on the UI thread of the
 * activity passed in.
 */
package com.valtatix.tubar.sdk.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.valtatix.tubar.sdk.qq.ShareCallback;

/**
 * The QQ sign-in dialog. The QQ service is not rebuilt: the user names the QQ account to sign in
 * with, and the callback gets it, or onCancel.
 */
public class ShareDialog {
	final AlertDialog dialog;
	final EditText accountEdit;
	final ShareCallback callback;

	public ShareDialog(Activity activity, ShareCallback callback) {
		this.callback = callback;
		accountEdit = new EditText(activity);
		// One listener serves both buttons and the cancel, telling the buttons apart by their
		// button code.
		ShareDialogListener listener = new ShareDialogListener(this);
		dialog = new AlertDialog.Builder(activity).setTitle("QQ").setView(accountEdit)
				.setPositiveButton(android.R.string.ok, listener)
				.setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(listener).create();
	}

	public void show() {
		dialog.show();
	}
}
