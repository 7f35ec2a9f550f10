/*
 * Refreshes the burn activity's share-platform icons once Sina Weibo binding succeeds.
 */
package com.valtatix.tubar.views3;

class SinaAuthSuccessRunnable
implements Runnable {
    final SinaAuthListener parent;

    SinaAuthSuccessRunnable(SinaAuthListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.toggleListener.activity.refreshShareIcons();
    }
}
