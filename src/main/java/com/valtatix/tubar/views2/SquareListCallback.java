/*
 * Posts banner data for SquareView to its handler as a SquareListUpdater, so the banner views
 * change on that handler's thread.
 */
package com.valtatix.tubar.views2;

import java.util.ArrayList;

import com.valtatix.tubar.manager.callback.DataCallback;

class SquareListCallback implements DataCallback {
    final SquareView squareView;

    SquareListCallback(SquareView squareview) {
        squareView = squareview;
    }

    public void onDataReady(ArrayList arraylist) {
        squareView.handler.post(new SquareListUpdater(this, arraylist));
    }
}
