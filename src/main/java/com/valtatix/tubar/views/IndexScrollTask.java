/*
 * Reloads the photo at the activity's current index; IntentLoader posts it 300 ms after selecting
 * the start page.
 */
package com.valtatix.tubar.views;

class IndexScrollTask implements Runnable {
    final IntentLoader loader;

    IndexScrollTask(IntentLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.activity.loadPhoto(loader.activity.currentIndex);
    }
}
