/*
 * Declares two argument-free events, one for start and one for end.
 */
package com.valtatix.tubar.manager.callback;

public interface DragCallback {
    void onDragStart();

    void onDragEnd();
}
