/*
 * Installs TouchPagerActivity2's pager adapter on the handler thread. It makes the pager visible
 * and takes the picture list from the application. When a saved position exists, it jumps there
 * and schedules showPage 300 ms later through ScrollDelayTask.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.TuBarApp;

class AdapterSetupTask implements Runnable {
    final TouchPagerActivity2 activity;

    AdapterSetupTask(TouchPagerActivity2 touchPagerActivity2) {
        activity = touchPagerActivity2;
    }

    @Override
    public void run() {
        activity.viewPager.setVisibility(View.VISIBLE);
        activity.pictureList = ((TuBarApp) activity.getApplication()).takePictureList();
        // When not locked, a trailing emptyPicture sentinel is appended and currentPicture becomes
        // the last real item; e.g. a list of 4 grows to 5 and index 3 is chosen.
        if (!activity.locked) {
            activity.pictureList.add(activity.emptyPicture);
            activity.currentPicture = activity.pictureList.get(activity.pictureList.size() - 2);
        }
        activity.adapter = new TouchPagerAdapter2(activity, activity.getSupportFragmentManager());
        activity.viewPager.setAdapter(activity.adapter);
        if (activity.position != -1) {
            activity.viewPager.setCurrentItem(activity.position);
            activity.handler.postDelayed(new ScrollDelayTask(this), 300);
        }
    }
}
