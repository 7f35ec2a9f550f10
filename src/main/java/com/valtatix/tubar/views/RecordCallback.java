/*
 * Recording listener for the edit screen that posts each event to the activity's handler.
 * Amplitudes become ProgressUpdateRunnable updates, and the finished result becomes a
 * RecordFinishedRunnable that stores the voice.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.account.RecordingListener;
import com.valtatix.tubar.model.comment.RecordResult;

class RecordCallback implements RecordingListener {
    final RecordTouchListener owner;

    RecordCallback(final RecordTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAmplitude(int progress) {
        this.owner.activity.handler.post(new ProgressUpdateRunnable(this, progress));
    }

    @Override
    public void onRecordFinished(RecordResult result) {
        this.owner.activity.handler.post(new RecordFinishedRunnable(this, result));
    }
}
