/*
 * Declares an argument-free refresh and a data event with a map, an int and two booleans.
 */
package com.valtatix.tubar.manager.callback;

import java.util.LinkedHashMap;

public interface GridCallback {
    void onGridRefresh();

    void onGridDataLoaded(LinkedHashMap data, boolean startload, int count, boolean isend);
}
