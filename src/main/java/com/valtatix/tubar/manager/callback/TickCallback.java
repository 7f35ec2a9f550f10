/*
 * Declares a single argument-free event that implementers must define.
 */
package com.valtatix.tubar.manager.callback;

public interface TickCallback {
    void onTick();
}
