/*
 * Receives import results and posts them to the search view's handler as a SearchResultRunnable2.
 * The start event is ignored.
 */
package com.valtatix.tubar.views2;

import java.util.ArrayList;

import com.valtatix.tubar.manager.callback.ImportCallback;

class SearchResultCallback2 implements ImportCallback {
    SearchResultCallback2(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onImportStart() {
    }

    @Override
    public void onImportDone(ArrayList results) {
        this.searchView.handler.post(new SearchResultRunnable2(this, results));
    }

    final SearchView searchView;
}
