/*
 * Passes feed results for SquareView to its handler: a change code becomes a
 * SquareFeedErrorUpdater and data becomes a SquareFeedUpdater. The refresh flag set here decides
 * whether the updater rebuilds or appends.
 */
package com.valtatix.tubar.views2;

import java.util.LinkedHashMap;

import com.valtatix.tubar.manager.callback.FilterCallback;

class SquareFeedCallback implements FilterCallback {
    final SquareView square;
    boolean refresh;

    public SquareFeedCallback(SquareView squareview, boolean flag) {
        refresh = false;
        square = squareview;
        refresh = flag;
    }

    public void onFilterChanged(int i) {
        square.handler.post(new SquareFeedErrorUpdater(this, i));
    }

    public void onFilterApplied(LinkedHashMap linkedhashmap, boolean flag, int i,
                                boolean flag1) {
        square.handler.post(new SquareFeedUpdater(this, linkedhashmap, flag1));
    }
}
