/*
 * After SinaAuthListener.onCreate, enables the SinaTwitterPfe2 setting and refreshes the
 * activity's share buttons so they show the new state.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.AppManager;

class SinaAuthSuccessRunnable
implements Runnable {

    /* Parent listener */
    final SinaAuthListener owner;

    SinaAuthSuccessRunnable(SinaAuthListener owner)
    {
        this.owner = owner;
    } /* SinaAuthSuccessRunnable */

    @Override
    public void run()
    {
        AppManager.getSettingsStore(
                owner.owner.activity.getApplicationContext()).setSinaTwitterPfe2(true);
        owner.owner.activity.updateShareButtons();
    } /* run */

}
