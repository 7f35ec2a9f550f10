/*
 * Forwards player events to the fragment's handler, wrapping each one in a task so every view
 * change runs on the handler's thread. A track start clears the paused state, buffering and
 * progress update the seek bar, the end of the playlist resets the controls, an error goes back to
 * the image, and a restored surface resets the player.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.PlaybackListener;

class PlayerCallback implements PlaybackListener {
    final EnlargeFragment fragment;

    PlayerCallback(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTrackStarted() {
        fragment.handler.post(new ReadyUpdateTask(this));
    }

    @Override
    public void onBuffered(final int position) {
        fragment.handler.post(new SecondaryProgressTask(this, position));
    }

    @Override
    public void onProgress(final int currentTime, final int totalTime) {
        fragment.handler.post(new ProgressUpdateTask(this, totalTime, currentTime));
    }

    @Override
    public void onPlaylistEnded() {
        fragment.handler.post(new ResetUpdateTask(this));
    }

    @Override
    public void onError() {
        fragment.handler.post(new PauseUpdateTask(this));
    }

    @Override
    public void onSurfaceRestored() {
        fragment.handler.post(new ResetPlayerTask(this));
    }
}
