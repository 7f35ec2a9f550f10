package com.valtatix.tubar.views;

import android.widget.Toast;

import com.valtatix.tubar.R;

/**
 * Posted from onLoadFailure, and shows the voice load error toast.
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
                R.string.voice_load_error,
                Toast.LENGTH_SHORT).show();
    } /* run */

}
