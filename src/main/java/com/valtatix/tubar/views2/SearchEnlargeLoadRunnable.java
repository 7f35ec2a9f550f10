/*
 * Opens the picture at startPosition, which is read when the runnable runs rather than when it is
 * built.
 */
package com.valtatix.tubar.views2;

class SearchEnlargeLoadRunnable
        implements Runnable {
    final SearchEnlargeActivity activity;

    SearchEnlargeLoadRunnable(SearchEnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openPicture(this.activity.startPosition);
    }
}
