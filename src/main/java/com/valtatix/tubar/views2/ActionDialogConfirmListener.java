/*
 * Handles the confirm button: runs the caller's listener, if one was set, with the clicked view,
 * then always dismisses the dialog.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class ActionDialogConfirmListener implements View.OnClickListener {
    final ActionDialog dialog;

    ActionDialogConfirmListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onClick(v);
        }
        dialog.dismiss();
    }
}
