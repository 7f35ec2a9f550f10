/*
 * Single-method callback that hands one boolean result back to its caller.
 */
package com.valtatix.tubar.manager.cache;

public interface BooleanCallback {
    void onResult(boolean value);
}
