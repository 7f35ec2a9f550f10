/*
 * Receives notice callbacks for the burn activity and posts the work to the activity's handler. A
 * shown notice posts ShareInfoTask with its photo info, and a closed notice posts NetworkFailTask.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.manager.callback.NoticeCallback;
import com.valtatix.tubar.model.PhotoInfo;

class BurnPicCallback implements NoticeCallback {
    final BurnPicActivity activity;

    BurnPicCallback(BurnPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoticeShown(PhotoInfo info) {
        this.activity.handler.post(new ShareInfoTask(this, info));
    }

    @Override
    public void onNoticeClosed() {
        this.activity.handler.post(new NetworkFailTask(this));
    }
}
