/*
 * Declares an apply event with a raw LinkedHashMap, two booleans and an int, plus an int change
 * event.
 */
package com.valtatix.tubar.manager.callback;

import java.util.LinkedHashMap;

public interface FilterCallback {
    void onFilterApplied(LinkedHashMap dataset, boolean parent, int limit, boolean state);

    void onFilterChanged(int visibility);
}
