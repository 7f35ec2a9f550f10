/*
 * Declares three argument-free events that implementers must all define.
 */
package com.valtatix.tubar.manager.callback;

public interface LifecycleCallback {
    void onCreate();

    void onStop();

    void onDestroy();
}
