/*
 * Declares an argument-free reset event and a change event carrying one boolean.
 */
package com.valtatix.tubar.manager.callback;

public interface ModeCallback {
    void onModeReset();

    void onModeChanged(boolean state);
}
