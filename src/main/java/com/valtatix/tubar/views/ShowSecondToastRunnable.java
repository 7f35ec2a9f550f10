package com.valtatix.tubar.views;

import android.widget.Toast;

import com.valtatix.tubar.R;

/**
 * Posted from onFailedWithToast, and shows the second edit-finished toast.
 */
class ShowSecondToastRunnable
implements Runnable {

    /* Parent listener */
    final EditStatusListener owner;

    ShowSecondToastRunnable(EditStatusListener parent)
    {
        this.owner = parent;
    } /* ShowSecondToastRunnable */

    @Override
    public void run()
    {
        // The toast uses the application context rather than the activity.
        Toast.makeText(
                owner.owner.activity.getApplicationContext(),
                R.string.second_edit_finished_toast,
                Toast.LENGTH_SHORT).show();
    } /* run */

}
