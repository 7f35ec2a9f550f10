/*
 * Closes the search screen by calling finish on searchView for any click.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class SearchViewCloseClickListener implements View.OnClickListener {

 final SearchView searchView;

 SearchViewCloseClickListener(SearchView searchView) {
  this.searchView = searchView;
 }

 @Override
 public void onClick(View view) {
  searchView.finish();
 }
}
