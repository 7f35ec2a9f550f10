/*
 * Lifecycle callback passed to binding by QqWeiboToggleListener. onCreate posts
 * QqWeiboAuthSuccessRunnable to the activity's handler.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.LifecycleCallback;

class QqWeiboAuthListener
implements LifecycleCallback {

    /* Parent click listener */
    final QqWeiboToggleListener owner;

    QqWeiboAuthListener(QqWeiboToggleListener owner)
    {
        this.owner = owner;
    } /* QqWeiboAuthListener */

    @Override
    public void onCreate()
    {
        owner.activity.handler.post(new QqWeiboAuthSuccessRunnable(this));
    } /* onCreate */

    /**
     * onDestroy and onStop leave the TencentTwitterPfe2 setting and the share buttons unchanged.
     */
    @Override
    public void onDestroy()
    {
        /* Do nothing */
    } /* onDestroy */

    @Override
    public void onStop()
    {
        /* Do nothing */
    } /* onStop */

}
