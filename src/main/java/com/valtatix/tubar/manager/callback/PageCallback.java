/*
 * Declares one event that reports a page as an int.
 */
package com.valtatix.tubar.manager.callback;

public interface PageCallback {
    void onPageChanged(int page);
}
