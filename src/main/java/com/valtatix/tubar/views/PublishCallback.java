/*
 * Receives each stage of the publish task and turns it into a runnable on the edit activity's
 * handler. Prepare shows the progress dialog. Complete starts the share and reports success.
 * Failed reports failure, and end dismisses the dialog.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.callback.TaskCallback;
import com.valtatix.tubar.model.PictureUpload;
import com.valtatix.tubar.model.Post;

import java.util.ArrayList;

class PublishCallback implements TaskCallback {
    final EditPictureActivity activity;

    PublishCallback(final EditPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskPrepare() {
        this.activity.handler.post(new ShowProgressRunnable(this));
    }

    @Override
    public void onTaskComplete(final ArrayList sendList, final Post shareTarget, final boolean withVoice, final PictureUpload result) {
        // Without an upload result the share starts with an empty path. Otherwise it uses the
        // uploaded url.
        String filePath = "";
        if (result != null) {
            filePath = result.url;
        }
        AppManager.getShareManager(this.activity.getApplicationContext()).loadItemAsync(filePath, shareTarget, true, sendList, new ShareResultCallback(this));
        // Success is posted right after the share is started, without waiting for
        // ShareResultCallback to report any platform outcome.
        this.activity.handler.post(new PublishSuccessRunnable(this));
    }

    @Override
    public void onTaskFailed() {
        // Failed shows the failure toast, while end only dismisses the dialog.
        this.activity.handler.post(new PublishFailedRunnable(this));
    }

    @Override
    public void onTaskEnd() {
        this.activity.handler.post(new DismissProgressRunnable(this));
    }
}
