/*
 * A broadcast receiver that does nothing unless the daily picture switch is on. It first removes
 * expired pictures. It opens the daily picture screen when the gate allows it, external storage
 * has more than 5 MB free and today's picture is cached. Then, on any network, it either passes
 * the cached pending pictures that are not deleted to startUpload, or starts PendingUploadTask to
 * fetch new ones. LOCK keeps the screen launch and the pending check apart from UploadTask's save
 * step.
 */
package com.valtatix.tubar.spy;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.format.Time;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.SettingsStore;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.util.StorageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class UserPresentReceiver extends BroadcastReceiver
{

    private PresentGate gate;
    private SettingsStore settings;
    /**
     * Shared with UploadTask so that saving pictures never overlaps the pending-list check or the
     * screen launch.
     */
    final static Object LOCK = new Object();

    /**
     * Stores the flag and the day of month before launching, so PresentGate refuses another launch
     * until the day changes. FLAG_ACTIVITY_NEW_TASK is needed because the context comes from a
     * receiver, not an activity.
     */
    private void showUserPresentActivity(Context context)
    {
        Time nowTime = new Time();
        nowTime.setToNow();

        settings.setToUserPresent(true);
        settings.setPresentTime(nowTime.monthDay);

        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.valtatix.tubar","com.valtatix.tubar.views2.UserPresentActivity"));
        intent.setAction("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Each call starts a new thread running UploadTask, which caches the pictures and then saves
     * them while holding LOCK.
     */
    final void startUpload(ArrayList<Post> posts,Context context){

              /* start syncing all the latest pics */
        Thread thread=new Thread(new UploadTask(this,posts,context));
        thread.start();
    }

    public void onReceive(Context context, Intent intent) {
        // The settings are looked up again on every broadcast, and the method returns at once when
        // the daily picture switch is off.
        settings = AppManager.getSettings(context.getApplicationContext());
        if(!settings.isDayPicSwitch())
            return;

        gate = new PresentGate(context);



        File sdcard = Environment.getExternalStorageDirectory();
        // Expired pictures are removed before today's picture is looked up.
        CacheManager.getInstance(context).deleteExpiredDayPics();
        Post todayPic = CacheManager.getInstance(context).getTodayDayPic();
        boolean todayHasBeenDownloaded = (todayPic!=null);

        if(todayHasBeenDownloaded){
           settings.setDayPicSwitcher(true);
        }

        // The free-space threshold is 5 * 1024 * 1024 = 5,242,880 bytes.
        if(gate.shouldShow() && StorageInfo.availableSpace(sdcard)
                > 5*1024*1024 && todayHasBeenDownloaded  ) {

            synchronized (LOCK) {
                showUserPresentActivity(context);
            }
        }

        /** if no network connection,return directly  */

        try {
            // Either Wi-Fi or mobile data is enough to continue.
            if (!(DeviceHelper.isWifiConnected(context) || DeviceHelper.isMobileConnected(context)))
                return;
            synchronized (LOCK) {
                // handle the pending daily pictures.

                ArrayList<Post> pendingPosts = (ArrayList<Post>) CacheManager.getInstance(context).getFutureDayPics();

                if (pendingPosts.size() > 0) {
                    /* pending download picture is not empty. */

                    Iterator<Post> it = pendingPosts.iterator();
                    ArrayList<Post> updates = new ArrayList<Post>();
                    while (it.hasNext()) {
                        Post todayPost = it.next();
                        if (!todayPost.deleted)
                            updates.add(todayPost);
                    }

                    // diff is the number of pending entries marked deleted. For example, on mobile
                    // data with 12 pending and 1 deleted, diff is 1, so the 11 others are started.
                    // With 3 pending and 2 deleted, diff is 2 and nothing starts. Without mobile
                    // data, any diff up to 10 still starts the upload when something remains.
                    int diff = pendingPosts.size() - updates.size();
                    if (!DeviceHelper.isMobileConnected(context) || diff <= 1) {
                        if (updates.size() > 0 && diff < 11) {
                            startUpload(updates, context);
                        }
                    }

                } else {
                    // The thread runs on its own and does not take LOCK, so it keeps working after
                    // this block releases the lock.
                    Thread thread = new Thread(
                            new PendingUploadTask(this, context)
                    );
                    thread.start();
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }


    }
}
