package com.valtatix.tubar.manager.callback;

import java.util.ArrayList;

/**
 * Declares an argument-free start event and a page event with a list, an int and a boolean.
 */
public interface PagedCallback {
    void onPagingStart();

    void onPageLoaded(ArrayList list, int page, boolean more);
}
