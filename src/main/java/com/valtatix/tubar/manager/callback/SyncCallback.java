/*
 * Declares an argument-free start event and a done event with a raw ArrayList.
 */
package com.valtatix.tubar.manager.callback;

import java.util.ArrayList;

public interface SyncCallback {
    void onSyncStart();

    void onSyncDone(ArrayList list);
}
