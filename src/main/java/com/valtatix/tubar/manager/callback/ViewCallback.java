package com.valtatix.tubar.manager.callback;

import java.util.ArrayList;

public interface ViewCallback {
    /**
     * items is a raw ArrayList, so its elements need a cast by the implementer.
     */
    void onViewUpdated(ArrayList items, int page, boolean isLoadingAfterClear);

    void onViewChanged(int viewType);

    void onViewReset();
}
