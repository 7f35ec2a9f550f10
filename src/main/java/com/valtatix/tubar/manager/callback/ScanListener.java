/*
 * Declares four events; only onFinsh takes an argument, a raw ArrayList.
 */
package com.valtatix.tubar.manager.callback;

import java.util.ArrayList;

public interface ScanListener {
    void onStart();
    void onFinsh(ArrayList paths);
    void SDCardNotAvailable();
    void onError();
}
