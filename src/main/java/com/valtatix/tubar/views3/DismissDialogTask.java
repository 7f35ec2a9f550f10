/*
 * Closes GameListActivity's loading dialog from its handler, but only if the dialog exists, is
 * showing and the activity is not finishing; otherwise it does nothing.
 */
package com.valtatix.tubar.views3;

class DismissDialogTask implements Runnable {

    final GameListLoadCallback callback;

    DismissDialogTask(GameListLoadCallback callback2) {
        this.callback = callback2;
    }

    public void run() {
        if (this.callback.activity.loadingDialog != null && this.callback.activity.loadingDialog.isShowing() && !this.callback.activity.isFinishing()) {
            this.callback.activity.loadingDialog.dismiss();
        }
    }
}
