/*
 * Lifecycle callback passed to QQ binding by QqShuoshuoToggleListener. onCreate posts
 * QqAuthSuccessRunnable to the activity's handler.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.LifecycleCallback;

class QqAuthListener
implements LifecycleCallback {

    /* Parent click listener */
    final QqShuoshuoToggleListener owner;

    QqAuthListener(QqShuoshuoToggleListener owner)
    {
        this.owner = owner;
    } /* QqAuthListener */

    @Override
    public void onCreate()
    {
        owner.activity.handler.post(new QqAuthSuccessRunnable(this));
    } /* onCreate */

    /**
     * Neither onDestroy nor onStop changes settings or refreshes the share buttons.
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
