/*
 * Starts a picture search with the search field's text and reports it, or shows a message toast
 * when the field is empty.
 */
package com.valtatix.tubar.views2;

import android.text.TextUtils;
import android.view.View;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.account.EventReporter;

class SearchButtonListener implements View.OnClickListener {
    SearchButtonListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View view) {
        String keyword = this.searchView.editText.getText().toString();
        // TextUtils.isEmpty only rejects null or zero length, so a keyword made of spaces still
        // starts a search.
        if(!TextUtils.isEmpty(keyword)) {
            PicSearchActivity.startSearch(this.searchView, keyword);
            EventReporter.getInstance().reportSearchesBtn(this.searchView.getApplicationContext(), keyword);
        } else {
            TuBarApp.getInstance().showMessageToast(2131361971);
        }

    }

    final SearchView searchView;
}
