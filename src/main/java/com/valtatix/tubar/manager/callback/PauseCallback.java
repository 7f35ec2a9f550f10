package com.valtatix.tubar.manager.callback;

/**
 * Declares two argument-free events that implementers must both define.
 */
public interface PauseCallback {
    void onPause();

    void onResume();
}
