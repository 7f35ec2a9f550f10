/*
 * Declares a load event carrying a raw ArrayList and an argument-free clear event.
 */
package com.valtatix.tubar.manager.callback;

import java.util.ArrayList;

public interface HistoryCallback {
    void onHistoryLoaded(ArrayList list);

    void onHistoryCleared();
}
