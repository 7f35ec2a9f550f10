/*
 * Runs after QqWeiboAuthListener.onCreate. It turns on the TencentTwitterPfe2 setting and
 * refreshes the activity's share buttons.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.AppManager;

class QqWeiboAuthSuccessRunnable
implements Runnable {

    /* Parent click listener */
    final QqWeiboAuthListener owner;

    QqWeiboAuthSuccessRunnable(QqWeiboAuthListener owner)
    {
        this.owner = owner;
    } /* QqWeiboAuthSuccessRunnable */

    @Override
    public void run()
    {
        AppManager.getSettingsStore(
                owner.owner.activity.getApplicationContext()).setTencentTwitterPfe2(true);
        owner.owner.activity.updateShareButtons();
    } /* run */

}
