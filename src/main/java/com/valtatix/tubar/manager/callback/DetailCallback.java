/*
 * Declares a no-argument start event and a load event carrying an IntRange.
 */
package com.valtatix.tubar.manager.callback;

import com.valtatix.tubar.model.IntRange;

public interface DetailCallback {
    void onDetailStart();
    void onDetailLoaded(IntRange range);
}
