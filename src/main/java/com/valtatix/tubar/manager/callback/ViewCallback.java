package com.valtatix.tubar.manager.callback;

import java.util.ArrayList;

public interface ViewCallback {
    /**
     * items is a raw ArrayList, so its elements need a cast by the implementer. fresh is false
     * for the cached copy of a page and true for the server's answer.
     */
    void onViewUpdated(ArrayList items, int page, boolean fresh);

    void onViewChanged(int viewType);

    void onViewReset();
}
