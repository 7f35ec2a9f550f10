/*
 * Runs 300 ms after ListUpdateTask2 reveals the pager and shows the page at TouchPagerActivity's
 * index.
 */
package com.valtatix.tubar.views;

class ScrollToPositionTask2 implements Runnable {
    final ListUpdateTask2 updateTask;

    ScrollToPositionTask2(ListUpdateTask2 listUpdateTask2) {
        updateTask = listUpdateTask2;
    }

    @Override
    public void run() {
        updateTask.listener.activity.showPage(updateTask.listener.activity.index);
    }
}
