/*
 * Declares three events, each passing a single int value to the implementer.
 */
package com.valtatix.tubar.manager.callback;

public interface StateCallback {

    void onStateChanged(int state);

    void onCountChanged(int time);

    void onSpeedChanged(int speed);
}
