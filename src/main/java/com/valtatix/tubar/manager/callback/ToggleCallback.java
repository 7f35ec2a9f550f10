/*
 * Declares two argument-free events that implementers must both define.
 */
package com.valtatix.tubar.manager.callback;

public interface ToggleCallback {
    void onToggleOpen();

    void onToggleClose();
}
