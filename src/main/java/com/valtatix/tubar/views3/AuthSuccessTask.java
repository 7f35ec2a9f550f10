/*
 * Runnable that goes through the binding callback to its activity and refreshes the share icons on
 * the handler's thread.
 */
package com.valtatix.tubar.views3;

class AuthSuccessTask implements Runnable {
    final QqWeiboAuthCallback holder;

    AuthSuccessTask(QqWeiboAuthCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.holder.activity.refreshShareIcons();
    }
}
