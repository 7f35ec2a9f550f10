/*
 * Forwards the close-button click of ActionDialog to whatever listener the dialog holds at that
 * moment, ignoring it when none is set.
 */
package com.valtatix.tubar.views3;

import android.view.View;

class DialogClickDelegate
implements View.OnClickListener {
    final ActionDialog dialog;

    DialogClickDelegate(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.clickListener != null) {
            this.dialog.clickListener.onClick(v);
        }
    }
}
