/*
 * Declares an argument-free start notification and one delivering a raw ArrayList.
 */
package com.valtatix.tubar.manager.callback;

import java.util.ArrayList;

public interface LoadCallback {
    void notifyLoadStart();
    void notifyLoaded(ArrayList list);
}
