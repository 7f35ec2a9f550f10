/*
 * Declares one event delivering a raw ArrayList, whose elements implementers must cast.
 */
package com.valtatix.tubar.manager.callback;

import java.util.ArrayList;

public interface DataCallback {
    void onDataReady(ArrayList list);
}
