/*
 * Listener for one load's lifecycle: start, percent progress, completion and error.
 */
package com.valtatix.tubar.manager.cache;

public interface LoadStateListener {
    void onStart();

    void onProgress(int percent);

    void onComplete();

    void onError();
}
