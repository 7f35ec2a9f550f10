/*
 * ViewCallback for TouchPagerActivity. New lists go to the UI thread through ListUpdateTask2, view
 * changes go through a handler-posted PageSelectTask, and resets are ignored.
 */
package com.valtatix.tubar.views;

import java.util.ArrayList;

import com.valtatix.tubar.manager.callback.ViewCallback;

class TouchPagerLoadListener implements ViewCallback {
    /**
     * The batch most recently merged by ListUpdateTask2, removed when the next batch arrives.
     */
    ArrayList lastItems;
    final TouchPagerActivity activity;

    TouchPagerLoadListener(TouchPagerActivity touchPagerActivity) {
        activity = touchPagerActivity;
    }

    @Override
    public void onViewUpdated(ArrayList list, int i,
            boolean flag) {
        activity.runOnUiThread(new ListUpdateTask2(this, list));
    }

    @Override
    public void onViewChanged(int i) {
        activity.handler.post(new PageSelectTask(this, i));
    }

    @Override
    public void onViewReset() {

    }
}
