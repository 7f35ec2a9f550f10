/*
 * Receives a player's events: a track starting, buffered and progress positions, the end of the
 * playlist, errors, and the surface being restored.
 */
package com.valtatix.tubar.manager.callback;

/**
 * All six methods are abstract, and an implementer must supply every one.
 */
public interface PlaybackListener {
    void onTrackStarted();

    void onBuffered(int position);

    void onProgress(int position, int total);

    void onPlaylistEnded();

    void onError();

    void onSurfaceRestored();
}
