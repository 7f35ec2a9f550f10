/*
 * Posted when SinaAuthListener.onStop fires. It shows an icon toast with the Sina Weibo failure
 * hint and uses the Weibo settings drawable as the icon.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;

class SinaAuthFailRunnable
implements Runnable {

    /* Parent listener */
    final SinaAuthListener owner;

    SinaAuthFailRunnable(SinaAuthListener owner)
    {
        this.owner = owner;
    } /* SinaAuthFailRunnable */

    @Override
    public void run()
    {
        TuBarApp.getInstance().showIconToast(
                owner.owner.activity.getResources().getString(R.string.sinal_weibo_fail_hint),
                R.drawable.img_weibo_setting);
    } /* run */

}
