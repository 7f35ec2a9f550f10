/*
 * Declares an int progress event, a boolean result event and an argument-free cancel.
 */
package com.valtatix.tubar.manager.callback;

public interface ProgressCallback {
    void onProgressUpdate(int percent);

    void onProgressResult(boolean success);

    void onProgressCancel();
}
