/*
 * Background thread that opens the publish guide once. If the settings flag is not set, it starts
 * the guide screen and then sets the flag, so later runs skip the guide.
 */
package com.valtatix.tubar.views;

import android.content.Context;

import com.valtatix.tubar.views2.PublishGuidActivity;

class PublishGuideThread extends Thread {
    private final Context context;
    final EditPictureActivity activity;

    PublishGuideThread(final EditPictureActivity activity, final Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        if (!this.activity.settingsManager.isGuidPublish()) {
            PublishGuidActivity.start(this.context);
            this.activity.settingsManager.setGuidPublish(true);
        }
    }
}
