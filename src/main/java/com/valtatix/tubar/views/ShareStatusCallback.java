package com.valtatix.tubar.views;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.TaskProgressListener;
import com.valtatix.tubar.model.comment.PictureItem;

// Each callback stores its status code on the item and forwards the same code to the activity's handler.
class ShareStatusCallback implements TaskProgressListener {
    /**
     * Status codes: 0 start, 1 pause, 2 stop or loaded, 3 error, 4 loading, 5 complete, 6 load failure.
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
    public void onStop() {
        this.item.status = 2;
        this.activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onError() {
        // Error and load failure are the only events that show a toast, and the toast appears before
        // the status changes.
        TuBarApp.getInstance().showMessageToast(2131361882);
        this.item.status = 3;
        this.activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onLoadStart() {
        this.item.status = 4;
        this.activity.handler.sendEmptyMessage(4);
    }
    @Override
    public void onComplete() {
        this.item.status = 5;
        this.activity.handler.sendEmptyMessage(5);
    }

    @Override
    public void onLoadFailure() {
        TuBarApp.getInstance().showMessageToast(2131361883);
        this.item.status = 6;
        this.activity.handler.sendEmptyMessage(6);
    }

    @Override
    public void onLoadSuccess() {
        // Loaded uses the same code as stop, so handlers cannot tell the two apart.
        this.item.status = 2;
        this.activity.handler.sendEmptyMessage(2);
    }


}
