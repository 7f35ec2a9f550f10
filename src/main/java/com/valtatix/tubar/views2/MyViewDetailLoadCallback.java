/*
 * Forwards the user-home result to MyView's handler. onItemSelected posts DetailLoadSuccessTask
 * with the response, onSelectionEnd posts DetailLoadFailTask to end all header refreshes, and
 * onSelectionStart does nothing.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.api.result.ApiResponse;
import com.valtatix.tubar.manager.callback.SelectionCallback;

class MyViewDetailLoadCallback implements SelectionCallback {
    final MyView outer;

    MyViewDetailLoadCallback(MyView myView) {
        outer = myView;
    }

    @Override
    public void onSelectionStart() {
    }

    @Override
    public void onItemSelected(ApiResponse info) {
        outer.handler.post(new DetailLoadSuccessTask(this, info));
    }

    @Override
    public void onSelectionEnd() {
        outer.handler.post(new DetailLoadFailTask(this));
    }
}
