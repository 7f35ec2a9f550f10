/*
 * A confirmation callback pair: one method for the confirming choice and one for the dialog
 * closing.
 */
package com.valtatix.tubar.manager.callback;

public interface ConfirmCallback {
    void onConfirm();

    void onDialogClosed();
}
