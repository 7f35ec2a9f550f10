package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.EditCallback;

/**
 * Each player event is posted to fragment.handler, so views change on that handler's thread and in
 * the order the events came.
 */
class PlayerCallback implements EditCallback {
    final EnlargeFragment fragment;

    PlayerCallback(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEditStart() {
        fragment.handler.post(new ReadyUpdateTask(this));
    }

    @Override
    public void onEditItem(final int index) {
        fragment.handler.post(new SecondaryProgressTask(this, index));
    }

    @Override
    public void onEditRange(final int currentTime, final int totalTime) {
        // totalTime goes first as the maximum and currentTime second as the progress.
        fragment.handler.post(new ProgressUpdateTask(this, totalTime, currentTime));
    }

    @Override
    public void onEditCancel() {
        fragment.handler.post(new ResetUpdateTask(this));
    }

    @Override
    public void onEditConfirm() {
        fragment.handler.post(new PauseUpdateTask(this));
    }

    @Override
    public void onEditEnd() {
        fragment.handler.post(new ResetPlayerTask(this));
    }
}
