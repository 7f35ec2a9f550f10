package com.valtatix.tubar.views2;

    class TuBaNewsShowLoadingRunnable implements Runnable {
        final TuBaNewsActivity activity;

        TuBaNewsShowLoadingRunnable(TuBaNewsActivity tubanewsactivity) {
            activity = tubanewsactivity;
        }

        /**
         * Calls headerRefreshing() on the refresh view from the posting handler.
         */
        public void run() {
            activity.refreshView.headerRefreshing();
        }
    }
