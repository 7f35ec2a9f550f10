/*
 * Declares three events, each passing one boolean for its own flag.
 */
package com.valtatix.tubar.manager.callback;

public interface FlagCallback {
    void onFlagFirst(boolean state);

    void onFlagSecond(boolean state);

    void onFlagThird(boolean state);
}
