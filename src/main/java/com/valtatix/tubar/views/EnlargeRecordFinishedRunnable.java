/*
 * Runnable that runs on the enlarge activity's handler when a recording finishes.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.model.comment.RecordResult;

class EnlargeRecordFinishedRunnable implements Runnable {
    final EnlargeRecordCallback owner;
    private final RecordResult result;

    EnlargeRecordFinishedRunnable(final EnlargeRecordCallback owner, final RecordResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        // The loading panel is hidden before the result is handled, so the panel is already gone
        // whatever handleRecordResult does next.
        this.owner.owner.activity.hideLoadingPanel();
        this.owner.owner.activity.handleRecordResult(this.result);
    }

}
