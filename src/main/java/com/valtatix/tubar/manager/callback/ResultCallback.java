/*
 * Declares a list event with a raw ArrayList and an event carrying an int code.
 */
package com.valtatix.tubar.manager.callback;

import java.util.ArrayList;

public interface ResultCallback {
    void onResultList(ArrayList list);
    void onResultCode(int code);
}
