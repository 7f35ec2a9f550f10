/*
 * Recording listener for the enlarge screen that posts each event to the activity's handler
 * instead of touching views itself. Amplitudes become EnlargeProgressRunnable updates of the
 * loading bar, and the finished result goes to EnlargeRecordFinishedRunnable.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.account.RecordingListener;
import com.valtatix.tubar.model.comment.RecordResult;

class EnlargeRecordCallback implements RecordingListener {
    final EnlargeTouchListener owner;

    EnlargeRecordCallback(final EnlargeTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAmplitude(int progress) {
        this.owner.activity.handler.post(new EnlargeProgressRunnable(this, progress));
    }

    @Override
    public void onRecordFinished(RecordResult result) {
        this.owner.activity.handler.post(new EnlargeRecordFinishedRunnable(this, result));
    }
}
