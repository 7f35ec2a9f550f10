/*
 * Confirm button handler for FileActionDialog. It dismisses the dialog, then passes the stored
 * file to the listener, but only when both the listener and the file are set.
 */
package com.valtatix.tubar.views;

import android.view.View;

class FileConfirmClickListener implements View.OnClickListener {
    final FileActionDialog dialog;

    FileConfirmClickListener(FileActionDialog fileActionDialog) {
        dialog = fileActionDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if(dialog.listener != null && dialog.file != null) {
            dialog.listener.onFileReady(dialog.file);
        }
    }
}
