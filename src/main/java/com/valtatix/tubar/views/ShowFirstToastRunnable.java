package com.valtatix.tubar.views;

import android.widget.Toast;

import com.valtatix.tubar.R;

/**
 * Shows the voice play error toast when the adapter handler runs it.
 */
class ShowFirstToastRunnable
implements Runnable {

    /* Parent listener */
    final EditStatusListener owner;

    ShowFirstToastRunnable(EditStatusListener parent)
    {
        this.owner = parent;
    } /* ShowFirstToastRunnable */

    @Override
    public void run()
    {
        // The toast uses the application context rather than the activity.
        Toast.makeText(
                owner.owner.activity.getApplicationContext(),
                R.string.voice_play_error,
                Toast.LENGTH_SHORT).show();
    } /* run */

}
