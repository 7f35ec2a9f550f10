/*
 * Declares an apply event with a raw list, a boolean, an int and a boolean, plus an int order
 * event.
 */
package com.valtatix.tubar.manager.callback;

import java.util.ArrayList;

public interface SortCallback {
    void onSortApplied(ArrayList items, boolean async, int pages, boolean added);

    void onSortChanged(int order);
}
