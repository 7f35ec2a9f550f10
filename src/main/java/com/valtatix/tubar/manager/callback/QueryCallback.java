/*
 * Declares an argument-free start event and a result event with a raw ArrayList.
 */
package com.valtatix.tubar.manager.callback;

import java.util.ArrayList;

public interface QueryCallback {
    void onQueryStart();

    void onQueryResult(ArrayList list);
}
