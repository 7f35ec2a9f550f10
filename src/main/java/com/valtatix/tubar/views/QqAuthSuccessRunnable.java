/*
 * Runs after QqAuthListener.onCreate. It turns on the TencentSpacePfe2 setting and refreshes the
 * activity's share buttons so they show it.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.AppManager;

class QqAuthSuccessRunnable
implements Runnable {

    /* Parent click listener */
    final QqAuthListener owner;

    QqAuthSuccessRunnable(QqAuthListener owner)
    {
        this.owner = owner;
    } /* QqAuthSuccessRunnable */

    @Override
    public void run()
    {
        AppManager.getSettingsStore(
                owner.owner.activity.getApplicationContext()).setTencentSpacePfe2(true);
        owner.owner.activity.updateShareButtons();
    } /* run */

}
