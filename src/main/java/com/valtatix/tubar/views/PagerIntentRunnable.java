package com.valtatix.tubar.views;

import android.content.Intent;
import android.view.View;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.model.Account;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;

import java.util.ArrayList;

/**
 * Copies the pager's launch extras into TouchPagerActivity fields and sets up its ViewPager. With
 * no pictures handed over, it installs an empty adapter, hides the pager, and loads the album's
 * first page, or the next page when there is no album. With pictures, it appends emptyPicture
 * unless launched from a message or offline, sets anchor, installs the adapter, and jumps to the
 * stored index.
 */
class PagerIntentRunnable implements Runnable {

    @Override
    public void run() {

        activity.fromMessage = intent.getBooleanExtra("ISFROMMESSAGE_TAG",
                false);
        // Defaults to -1 when the extra is absent; only the value 1 is treated as offline here and
        // in PagerPageChangeListener.
        activity.fromOffline = intent.getIntExtra("ISFROMEOFFLINE", -1);
        activity.comment = (Account) intent.getSerializableExtra("COMMENTINFO_TAG");
        activity.album = (AlbumInfo) intent.getSerializableExtra("ALBUMINFO_TAG");
        // -1 means no starting position, in which case setCurrentItem and the delayed showPage
        // below are skipped.
        activity.index = intent.getIntExtra("INDEX_TAG", -1);
        // The list comes from the application object rather than the intent; a null result becomes
        // an empty list so the size checks below can run.
        activity.pictureList = ((TuBarApp) activity.getApplication())
                .takePictureList();
        if (activity.pictureList == null) {
            activity.pictureList = new ArrayList<Post>();
        }

        if (activity.pictureList == null || activity.pictureList.size() == 0) {

            activity.adapter = new TouchPagerAdapter(activity,
                    activity.getSupportFragmentManager());

            activity.viewPager.setAdapter(activity.adapter);

            activity.viewPager.setVisibility(View.GONE);

            if (activity.album != null) {
                activity.loadFirstPage();

            } else {
                activity.loadNextPage();
            }

            // Returning here means this path never appends emptyPicture or sets anchor.
            return;
        }

        activity.viewPager.setVisibility(View.VISIBLE);
        // 如果不是消息，要把当前图片添加进来
        if (!activity.fromMessage && activity.fromOffline != 1) {
            // emptyPicture becomes the last page; PagerPageChangeListener treats selecting that
            // page while it is present as the cue to load more.
            activity.pictureList.add(activity.emptyPicture);
        }
        // 找到之前的图片
        if (activity.pictureList != null && activity.pictureList.size() >= 2) {
            // Example: 5 posts plus emptyPicture give size 6, so anchor is get(4), the last real
            // post. Without the append (message or offline), anchor is the second-to-last real
            // post. PagerAlbumRunnable later passes anchor to the picture fetch.
            activity.anchor = activity.pictureList.get(activity.pictureList.size() - 2);
        }
        activity.adapter = new TouchPagerAdapter(activity,
                activity.getSupportFragmentManager());

        activity.viewPager.setAdapter(activity.adapter);

        if (activity.index != -1) {

            activity.viewPager.setCurrentItem(activity.index);

            // After 300 ms, PagerScrollRunnable calls showPage with activity.index as it is at
            // that moment.
            activity.handler.postDelayed(new PagerScrollRunnable(this), 300);

        }

    }

    private final Intent intent;
    final TouchPagerActivity activity;

    PagerIntentRunnable(TouchPagerActivity touchpageractivity, Intent intent1) {
        super();
        activity = touchpageractivity;
        intent = intent1;
    }
}
