/*
 * Declares a pair of argument-free notifications that implementers must both define.
 */
package com.valtatix.tubar.manager.callback;

public interface ConnectCallback {
    void onConnected();

    void onDisconnected();
}
