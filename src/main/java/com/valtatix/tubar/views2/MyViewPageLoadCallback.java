/*
 * Receives post-page results for MyView's third tab and posts them to MyView's handler, an error
 * code as PageLoadFailTask and items with the fresh flag as PageLoadSuccessTask2. The loadMore
 * flag given at construction decides whether those tasks append and end the footer, or replace and
 * end the header.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.ViewCallback;

import java.util.ArrayList;

class MyViewPageLoadCallback implements ViewCallback {
    final MyView outer;
    boolean loadMore;

    public MyViewPageLoadCallback(MyView myView, boolean loadMore) {
        outer = myView;
        this.loadMore = false;
        this.loadMore = loadMore;
    }

    @Override
    public void onViewReset() {
    }

    @Override
    public void onViewChanged(int errorCode) {
        outer.handler.post(new PageLoadFailTask(this, errorCode));
    }

    @Override
    public void onViewUpdated(ArrayList items, int count, boolean fresh) {
        outer.handler.post(new PageLoadSuccessTask2(this, items, fresh));
    }
}
