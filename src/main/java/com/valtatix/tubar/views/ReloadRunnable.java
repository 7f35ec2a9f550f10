/*
 * Redisplays the activity's current item by passing currentIndex to showItem.
 */
package com.valtatix.tubar.views;

class ReloadRunnable
implements Runnable {

    /* Parent activity */
    final EditPictureActivity activity;

    ReloadRunnable(EditPictureActivity activity)
    {
        this.activity = activity;
    } /* ReloadRunnable */

    @Override
    public void run()
    {
        activity.showItem(activity.currentIndex);
    }

}
