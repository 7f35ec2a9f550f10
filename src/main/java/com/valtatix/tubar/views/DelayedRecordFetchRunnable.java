/*
 * Runnable that stops the current voice recording and passes its RecordResult to the enlarge
 * activity. EnlargeTouchListener posts it 650 ms after the finger lifts.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.account.VoiceManager;
import com.valtatix.tubar.model.comment.RecordResult;

class DelayedRecordFetchRunnable implements Runnable {
    final EnlargeTouchListener owner;

    DelayedRecordFetchRunnable(final EnlargeTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RecordResult result = VoiceManager.getInstance().stopRecording();
        this.owner.activity.handleRecordResult(result);
    }
}
