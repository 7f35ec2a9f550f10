/*
 * Runnable posted when a publish task ends, which dismisses the edit screen's progress dialog.
 */
package com.valtatix.tubar.views;

class DismissProgressRunnable implements Runnable {
    final PublishCallback owner;

    DismissProgressRunnable(final PublishCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Both checks make it do nothing when there is no dialog or the dialog is already hidden.
        if (this.owner.activity.progressDialog != null && this.owner.activity.progressDialog.isShowing()) {
            this.owner.activity.progressDialog.dismiss();
        }
    }
}
