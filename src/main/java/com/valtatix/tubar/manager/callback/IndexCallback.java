/*
 * Declares a list event taking a raw List and an int index event.
 */
package com.valtatix.tubar.manager.callback;

import java.util.List;

public interface IndexCallback {
    void onListChanged(List values);
    void onIndexChanged(int index);
}
