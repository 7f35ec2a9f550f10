/*
 * Dismisses the owning ActionDialog when cancel is tapped, with no other effect.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class ActionDialogCancelListener implements View.OnClickListener {
    final ActionDialog dialog;

    ActionDialogCancelListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
