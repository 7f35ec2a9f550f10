/*
 * Listener for a clip's life: three load events, then start, pause, stop, error and completion of
 * playback.
 */
package com.valtatix.tubar.manager.callback;

/**
 * States of a voice clip: loading, then playing.
 */
public interface TaskProgressListener {
    void onLoadStart();

    void onLoadSuccess();

    void onLoadFailure();

    void onStart();

    void onPause();

    void onStop();

    void onError();

    void onComplete();
}
