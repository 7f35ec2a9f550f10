/*
 * Opens the enlarged view at the tapped position. It first stores the adapter's whole result list
 * on the application object, then starts SearchEnlargeActivity for a result with the position and
 * the search keyword.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.TuBarApp;

class SearchItemClickListener implements View.OnClickListener {
    private final int position;
    final SearchResultAdapter adapter;

    SearchItemClickListener(SearchResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((TuBarApp)adapter.activity.getApplication()).setPictureList(adapter.items);
        SearchEnlargeActivity.startForResult(adapter.activity, position, adapter.keyword);
    }
}
