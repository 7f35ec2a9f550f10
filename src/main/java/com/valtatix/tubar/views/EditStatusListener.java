package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.TaskProgressListener;
import com.valtatix.tubar.model.AudioInfo;

/**
 * Task progress listener that stores each lifecycle step as a numeric code in the shared
 * AudioInfo, then sends message 0 to the owner adapter's handler.
 */
class EditStatusListener
implements TaskProgressListener {

    AudioInfo state;

    /* Parent adapter */
    final PictureAdapter owner;

    public EditStatusListener(PictureAdapter owner, AudioInfo state)
    {
        this.owner = owner;
        this.state = state;
    } /* EditStatusListener */

    @Override
    public void onIdle()
    {
        // Codes set by this listener are 0 idle, 1 started, 2 paused, 3 finished, 4 stopped, 5
        // canceled and 6 failed.
        state.state = 0;

        if (owner.handler != null) {
            // The message carries no payload, so any receiver has to read the new code from the
            // AudioInfo.
            owner.handler.sendEmptyMessage(0);
        }
    } /* onIdle */

    @Override
    public void onStarted()
    {
        state.state = 1;

        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onPaused()
    {
        state.state = 2;

        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(0);
        }
    } /* onPaused */

    @Override
    public void onFinishedWithToast()
    {
        // The toast is queued on the same handler ahead of the redraw message.
        owner.handler.post(new ShowFirstToastRunnable(this));

        state.state = 3;

        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(0);
        }
    } /* onFinishedWithToast */

    @Override
    public void onStopped()
    {
        state.state = 4;

        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(0);
        }
    } /* onStopped */

    @Override
    public void onCanceled()
    {
        state.state = 5;

        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onFailedWithToast()
    {
        owner.handler.post(new ShowSecondToastRunnable(this));

        state.state = 6;

        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(0);
        }
    } /* onFailedWithToast */

    @Override
    public void onPausedAgain()
    {
        // This reuses code 2, so the state field cannot tell it apart from onPaused.
        state.state = 2;

        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(0);
        }
    } /* onPausedAgain */

}
