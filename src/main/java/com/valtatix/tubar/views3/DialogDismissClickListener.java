/*
 * Click handler for the login dialog that shows the result first and then dismisses the dialog.
 */
package com.valtatix.tubar.views3;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final BurnPicActivity activity;

    DialogDismissClickListener(BurnPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showResult();
        this.activity.loginDialog.dismiss();
    }
}
