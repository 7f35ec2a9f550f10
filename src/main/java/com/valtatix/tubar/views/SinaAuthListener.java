/*
 * Callback for Sina Weibo binding. onCreate posts SinaAuthSuccessRunnable, onStop posts
 * SinaAuthFailRunnable and onDestroy does nothing. Both posts go through the activity's handler.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.LifecycleCallback;

class SinaAuthListener
implements LifecycleCallback {

    /* Parent listener */
    final SinaWeiboToggleListener owner;

    SinaAuthListener(SinaWeiboToggleListener owner)
    {
        this.owner = owner;
    } /* SinaAuthListener */

    @Override
    public void onCreate()
    {
        owner.activity.handler.post(new SinaAuthSuccessRunnable(this));
    } /* onCreate */

    @Override
    public void onDestroy()
    {
        /* Do nothing */
    } /* onDestroy */

    @Override
    public void onStop()
    {
        owner.activity.handler.post(new SinaAuthFailRunnable(this));
    } /* onStop */

}
