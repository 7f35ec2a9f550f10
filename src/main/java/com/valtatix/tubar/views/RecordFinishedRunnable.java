/*
 * Runnable that passes a finished recording's file path and duration to the edit activity's
 * setVoice. The result must not be null.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.model.comment.RecordResult;

class RecordFinishedRunnable implements Runnable {
    final RecordCallback owner;
    private final RecordResult result;

    RecordFinishedRunnable(final RecordCallback owner, final RecordResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        this.owner.owner.activity.setVoice(this.result.path, this.result.duration);
    }

}
