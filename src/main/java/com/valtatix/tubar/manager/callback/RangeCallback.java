/*
 * Declares an argument-free reset, plus select and deselect events, each for either one int index
 * or a start-end span.
 */
package com.valtatix.tubar.manager.callback;

public interface RangeCallback {
    void onRangeReset();

    void onRangeSelect(int index);

    void onRangeSelectSpan(int start, int end);

    void onRangeDeselect(int index);

    void onRangeDeselectSpan(int start, int end);
}
