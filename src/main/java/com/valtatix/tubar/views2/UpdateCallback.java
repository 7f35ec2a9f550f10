/*
 * Turns download events into UI tasks for the main activity. Start, progress and failure are
 * posted to the activity's handler, while completion goes through runOnUiThread, which runs at
 * once if already on the UI thread. Each task reaches the activity through this object's activity
 * field.
 */
package com.valtatix.tubar.views2;

import java.io.File;

import com.valtatix.tubar.manager.account.ApkDownloadListener;
import com.valtatix.tubar.model.RankedItem;

class UpdateCallback implements ApkDownloadListener {
    final MainActivity activity;


    UpdateCallback(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDownloadStart(RankedItem item) {
        activity.handler.post(new ProgressShowTask(this, item));
    }

    @Override
    public void onDownloadComplete(RankedItem item, File file) {
        activity.runOnUiThread(new UpdateFileReadyTask(this, file, item));
    }

    @Override
    public void onDownloadProgress(RankedItem item) {
        activity.handler.post(new ProgressUpdateTask(this, item));
    }

    @Override
    public void onDownloadFailed(RankedItem item) {
        activity.handler.post(new UpdateFailureToastTask(this));
    }
}
