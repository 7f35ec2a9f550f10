/*
 * Asks the fragment held by UpdateCheckCallback to refresh its view.
 */
package com.valtatix.tubar.views2;

class RefreshRunnable implements Runnable {
    final UpdateCheckCallback owner;

    RefreshRunnable(UpdateCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.refreshView();
    }
}
