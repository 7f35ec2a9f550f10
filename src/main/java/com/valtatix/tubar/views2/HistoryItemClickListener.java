package com.valtatix.tubar.views2;

import android.view.View;

class HistoryItemClickListener implements View.OnClickListener {
    HistoryItemClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag holds the index of the history keyword
        int index = ((Integer)view.getTag()).intValue();
        // The tag must be an Integer within tags' bounds, or the cast or get throws.
        String keyword = (String)this.searchView.tags.get(index);
        PicSearchActivity.startSearch(this.searchView, keyword);
    }

    final SearchView searchView;
}
