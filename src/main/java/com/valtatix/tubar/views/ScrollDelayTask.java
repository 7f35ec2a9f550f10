/*
 * Runs 300 ms after AdapterSetupTask installs the adapter and shows the activity's saved position
 * page.
 */
package com.valtatix.tubar.views;

class ScrollDelayTask implements Runnable {
    final AdapterSetupTask task;

    ScrollDelayTask(AdapterSetupTask adapterSetupTask) {
        task = adapterSetupTask;
    }

    @Override
    public void run() {
        task.activity.showPage(task.activity.position);
    }
}
