/*
 * Callbacks for a load's start, progress value, success and failure.
 */
package com.valtatix.tubar.manager.cache;

public interface LoadLifecycleListener{
    void onStart();
    void onProgress(final int progress);
    void onSuccess();
    void onFailure();
}
