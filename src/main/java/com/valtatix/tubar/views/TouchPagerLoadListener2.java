/*
 * BatchCallback for TouchPagerActivity2 that posts work to the activity's handler. Status values
 * become a result toast via PageLoadTask, finished batches are appended via AddItemsTask, and
 * batch start is ignored.
 */
package com.valtatix.tubar.views;

import java.util.ArrayList;

import com.valtatix.tubar.manager.callback.BatchCallback;

@SuppressWarnings({"rawtypes"})
class TouchPagerLoadListener2 implements BatchCallback {
    final TouchPagerActivity2 activity;

    TouchPagerLoadListener2(TouchPagerActivity2 touchPagerActivity2) {
        activity = touchPagerActivity2;
    }

    @Override
    public void onBatchStart() {
        
    }

    @Override
    public void onBatchStatus(int i) {
        activity.handler.post(new PageLoadTask(this, i));
    }

    @Override
    public void onBatchDone(ArrayList arraylist) {
        activity.handler.post(new AddItemsTask(this, arraylist));
    }
}
