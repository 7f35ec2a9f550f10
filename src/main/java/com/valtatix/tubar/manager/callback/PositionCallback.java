/*
 * Declares argument-free reset and commit events, a from-to move event and a single-position
 * event.
 */
package com.valtatix.tubar.manager.callback;

public interface PositionCallback {
    void onPositionReset();

    void onPositionMoved(int from, int to);

    void onPositionChanged(int position);

    void onPositionCommit();
}
