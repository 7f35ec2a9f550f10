/*
 * Declares two argument-free events that implementers must both define.
 */
package com.valtatix.tubar.manager.callback;

public interface RefreshCallback {
    void onRefreshStart();

    void onRefreshEnd();
}
