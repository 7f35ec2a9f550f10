/*
 * Records playback and loading events for one AudioInfo by writing a numeric code into its state
 * field. It then sends empty message 0 to PictureAdapter's handler so the UI can refresh. The
 * message carries no code, so the receiver must read state from the AudioInfo. The two failure
 * callbacks also post a toast runnable before updating the state.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.TaskProgressListener;
import com.valtatix.tubar.model.AudioInfo;

class EditStatusListener
implements TaskProgressListener {

    /**
     * Each callback overwrites this object's state field, so only the latest event is kept.
     */
    AudioInfo state;

    /* Parent adapter */
    final PictureAdapter owner;

    public EditStatusListener(PictureAdapter owner, AudioInfo state)
    {
        this.owner = owner;
        this.state = state;
    } /* EditStatusListener */

    @Override
    public void onStart()
    {
        // Codes set by this listener are 0 started, 1 paused, 2 stopped or loaded, 3 play error, 4
        // loading, 5 completed and 6 load failed.
        state.state = 0;

        // When the adapter has no handler, the state is still updated but no refresh message is
        // sent.
        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(0);
        }
    } /* onStart */

    @Override
    public void onPause()
    {
        state.state = 1;

        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onStop()
    {
        state.state = 2;

        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(0);
        }
    } /* onStop */

    @Override
    public void onError()
    {
        // The toast is posted before the state changes. Both the toast runnable and message 0 go
        // to the same handler queue, so the toast is queued first.
        owner.handler.post(new ShowFirstToastRunnable(this));

        state.state = 3;

        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(0);
        }
    } /* onError */

    @Override
    public void onLoadStart()
    {
        state.state = 4;

        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(0);
        }
    } /* onLoadStart */

    @Override
    public void onComplete()
    {
        state.state = 5;

        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onLoadFailure()
    {
        // Same pattern as onError, with the load-error toast and code 6.
        owner.handler.post(new ShowSecondToastRunnable(this));

        state.state = 6;

        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(0);
        }
    } /* onLoadFailure */

    @Override
    public void onLoadSuccess()
    {
        // This reuses code 2, so the state field cannot tell it apart from onStop.
        state.state = 2;

        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(0);
        }
    } /* onLoadSuccess */

}
