/*
 * Cancel button handler for FileActionDialog; it only dismisses the dialog and never calls the
 * file callback.
 */
package com.valtatix.tubar.views;

import android.view.View;

class FileCancelClickListener implements View.OnClickListener {
    final FileActionDialog dialog;

    FileCancelClickListener(FileActionDialog fileActionDialog) {
        dialog = fileActionDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
