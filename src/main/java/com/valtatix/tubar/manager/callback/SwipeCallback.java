/*
 * Declares two argument-free events that implementers must both define.
 */
package com.valtatix.tubar.manager.callback;

public interface SwipeCallback {
    void onSwipeStart();

    void onSwipeEnd();
}
