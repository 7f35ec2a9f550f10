/*
 * Declares an update event with a raw ArrayList and an argument-free clear event.
 */
package com.valtatix.tubar.manager.callback;

import java.util.ArrayList;

public interface ListCallback {
    void onListUpdated(ArrayList list);

    void onListCleared();
}
