/*
 * Click handler that dismisses a ConfirmDialog and then notifies its callback that the dialog
 * closed, but only if a callback is set.
 */
package com.valtatix.tubar.views;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    DialogCancelListener(ConfirmDialog confirmDialog) {
        dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.callback != null)
            dialog.callback.onDialogClosed();
    }
}
