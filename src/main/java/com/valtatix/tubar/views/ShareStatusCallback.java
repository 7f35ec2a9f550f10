package com.valtatix.tubar.views;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.TaskProgressListener;
import com.valtatix.tubar.model.comment.PictureItem;

// Each callback stores its status code on the item and forwards the same code to the activity's handler.
class ShareStatusCallback implements TaskProgressListener {
    /**
     * Status codes: 0 start, 1 pause, 2 error or failed, 3 cancel, 4 resume, 5 complete, 6 denied.
     */
    PictureItem item;
    final EditPictureActivity activity;

    public ShareStatusCallback(final EditPictureActivity activity, PictureItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onStart() {
        this.item.status = 0;
        this.activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onPause() {
        this.item.status = 1;
        this.activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onError() {
        this.item.status = 2;
        this.activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onCancel() {
        // Cancel and denied are the only events that show a toast, and the toast appears before
        // the status changes.
        TuBarApp.getInstance().showMessageToast(2131361882);
        this.item.status = 3;
        this.activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onResume() {
        this.item.status = 4;
        this.activity.handler.sendEmptyMessage(4);
    }
    @Override
    public void onComplete() {
        this.item.status = 5;
        this.activity.handler.sendEmptyMessage(5);
    }

    @Override
    public void onDenied() {
        TuBarApp.getInstance().showMessageToast(2131361883);
        this.item.status = 6;
        this.activity.handler.sendEmptyMessage(6);
    }

    @Override
    public void onFailed() {
        // Failed uses the same code as error, so handlers cannot tell the two apart.
        this.item.status = 2;
        this.activity.handler.sendEmptyMessage(2);
    }


}
