package com.valtatix.tubar.views;

/**
 * Delayed by PagerIntentRunnable; it shows the activity's page at the index current when it runs.
 */
class PagerScrollRunnable implements Runnable {
    @Override
    public void run() {

        owner.activity.showPage(owner.activity.index);

    }

    final PagerIntentRunnable owner;

    PagerScrollRunnable(PagerIntentRunnable pagerintentrunnable) {
        super();
        owner = pagerintentrunnable;
    }
}
