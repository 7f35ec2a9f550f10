/*
 * Sets the activity's actionButton, secondaryButton and progressBar from the message code, so that
 * after any handled code exactly one of the three is visible. Messages are processed one at a time
 * on the handler's Looper thread.
 */
package com.valtatix.tubar.views;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/* Edit picture handler */
class EditPictureHandler
extends Handler {

    /* Parent activity */
    final EditPictureActivity activity;

    /*
     * Constructor
     */
    EditPictureHandler(EditPictureActivity activity)
    {
        // The no-argument Handler constructor binds to the Looper of the thread that constructs
        // it, so this object must be created on a thread that has one, normally the main thread.
        super();
        this.activity = activity;
    } /* EditPictureHandler */

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        // Code 0 shows only secondaryButton, 4 shows only progressBar, and 1, 2, 3, 5 and 6 each
        // show only actionButton. Any other code matches no case and leaves all three views as
        // they were. For example, what = 4 hides both buttons and reveals the progress bar.
        switch (msg.what) {
        case 0:
            activity.actionButton.setVisibility(View.GONE);
            activity.secondaryButton.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
            break;
        case 1:
            activity.actionButton.setVisibility(View.VISIBLE);
            activity.secondaryButton.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
            break;
        case 2:
            activity.actionButton.setVisibility(View.VISIBLE);
            activity.secondaryButton.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
            break;
        case 3:
            activity.actionButton.setVisibility(View.VISIBLE);
            activity.secondaryButton.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
            break;
        case 4:
            activity.actionButton.setVisibility(View.GONE);
            activity.secondaryButton.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);
            break;
        case 5:
            activity.actionButton.setVisibility(View.VISIBLE);
            activity.secondaryButton.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
            break;
        case 6:
            activity.actionButton.setVisibility(View.VISIBLE);
            activity.secondaryButton.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
            break;
        }
    }

}
