/*
 * Focuses the search text field and asks the input method service to show the soft keyboard for
 * it, passing flag 2.
 */
package com.valtatix.tubar.views2;

import android.view.inputmethod.InputMethodManager;

class SearchViewFocusRunnable implements Runnable {
 final SearchView searchView;

 SearchViewFocusRunnable(SearchView searchView) {
  this.searchView = searchView;
 }

 @Override
 public void run() {
  searchView.editText.requestFocus();
  searchView.editText.setFocusable(true);
  ((InputMethodManager) searchView.getSystemService("input_method")).showSoftInput(searchView.editText, 2);
 }
}
