/*
 * Declares start, int-status and done events; done hands back a raw ArrayList.
 */
package com.valtatix.tubar.manager.callback;

import java.util.ArrayList;

public interface BatchCallback {
    void onBatchStart();

    void onBatchStatus(int status);

    void onBatchDone(ArrayList results);
}
