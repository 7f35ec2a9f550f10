/*
 * Posted 300 ms after the first list update reveals the pager; it refreshes the adapter and then
 * loads the photo at the current index.
 */
package com.valtatix.tubar.views;

class RefreshPagerTask implements Runnable {
    final ListUpdateTask task;

    RefreshPagerTask(ListUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.activity.photoAdapter.notifyDataSetChanged();
        this.task.callback.activity.loadPhoto(this.task.callback.activity.currentIndex);
    }
}
