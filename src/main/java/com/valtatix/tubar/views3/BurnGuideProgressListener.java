/*
 * Relays PositionCallback events to BurnGuideFragment1 by posting one task per event on the
 * fragment's handler: reset posts LoadingTask, change posts LoadFailedTask, move posts
 * ProgressUpdateRunnable and commit posts LoadDoneTask.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.manager.callback.PositionCallback;

class BurnGuideProgressListener implements PositionCallback {

    final BurnGuideFragment1 fragment;

    BurnGuideProgressListener(BurnGuideFragment1 fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onPositionReset() {
        fragment.handler.post(new LoadingTask(this));
    }

    @Override
    public void onPositionChanged(int position) {
        // The position value is not passed on; LoadFailedTask only learns that the event happened.
        fragment.handler.post(new LoadFailedTask(this));
    }

    @Override
    public void onPositionMoved(int current, int duration) {
        fragment.handler.post(new ProgressUpdateRunnable(this, current, duration));
    }

    @Override
    public void onPositionCommit() {
        fragment.handler.post(new LoadDoneTask(this));
    }
}
