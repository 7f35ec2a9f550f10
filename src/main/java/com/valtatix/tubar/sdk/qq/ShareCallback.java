/*
 * Receives the sign-in dialog's result: the signed-in QQAuthData, or a cancel.
 */
package com.valtatix.tubar.sdk.qq;

/**
 * Answer of the QQ sign-in dialog.
 */
public interface ShareCallback {
	void onCancel();

	void onAuthorized(QQAuthData authData);
}
