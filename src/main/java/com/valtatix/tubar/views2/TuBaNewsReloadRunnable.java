/*
 * When run, calls setListeners and then initImageLoader on TuBaNewsActivity, in that order.
 */
package com.valtatix.tubar.views2;

    class TuBaNewsReloadRunnable implements Runnable {
        final TuBaNewsActivity activity;

        TuBaNewsReloadRunnable(TuBaNewsActivity tubanewsactivity) {
            activity = tubanewsactivity;
        }

        public void run() {
            activity.setListeners();
            activity.initImageLoader();
        }
    }
