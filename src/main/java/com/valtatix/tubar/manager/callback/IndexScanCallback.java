/*
 * Declares an argument-free start event and a finish event with a raw ArrayList.
 */
package com.valtatix.tubar.manager.callback;

import java.util.ArrayList;

public interface IndexScanCallback {
    void onScanStart();

    void onScanFinish(ArrayList files);
}
