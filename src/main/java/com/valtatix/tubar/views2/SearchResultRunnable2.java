/*
 * Shows search results on the search view when run. A null or empty list is skipped, so the
 * results already shown stay in place.
 */
package com.valtatix.tubar.views2;

import java.util.ArrayList;

class SearchResultRunnable2 implements Runnable {
    @Override
    public void run() {
        if(this.results != null && this.results.size() > 0) {
            this.callback.searchView.showResults(this.results);
        }

    }

    SearchResultRunnable2(SearchResultCallback2 callback, ArrayList results) {
        this.callback = callback;
        this.results = results;
    }

    final SearchResultCallback2 callback;
    private final ArrayList results;
}
