/*
 * Follows the photo pager's scrolling and shows a toast when the user is held at the first or last
 * page. When a drag starts, isSyncing is set so the next scroll callback stores its page index in
 * savedIndex. Each index is toasted at most once, because it is added to pendingPhotos, and
 * nothing is toasted in message mode or when sourceType is 1.
 */
package com.valtatix.tubar.views;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.account.SettingsStore;
import com.valtatix.tubar.manager.account.VoiceManager;

class PageChangeListener implements OnPageChangeListener {
    final EnlargeActivity activity;

    PageChangeListener(EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int status) {
        if (ViewPager.SCROLL_STATE_DRAGGING == status) {
            this.activity.isSyncing = true;
        }
    }

    @Override
    public void onPageScrolled(int index, float percent, int deltaPixal) {
        // save is the last index of photos, or 0 when the list is null.
        int save=0;
        if (this.activity.photos != null) {
            save = this.activity.photos.size() - 1;
        }
        if (this.activity.isSyncing) {
            this.activity.savedIndex = index;
            this.activity.isSyncing = false;
        }
        if (save == activity.savedIndex && activity.currentIndex != 0 && deltaPixal == 0 && !activity.reachedEnd) {
        }
        if (!this.activity.pendingPhotos
                .contains(index)
                && !this.activity.fromMessage
                && 1 != this.activity.sourceType) {
            // Being on page 0 as the current index with a pixel offset of 0 means the user is
            // pulling at the start, which shows the no-more-refresh toast.
            if (index == this.activity.currentIndex
                    && this.activity.currentIndex == 0 && deltaPixal == 0) {
                activity.pendingPhotos.add(index);
                TuBarApp.getInstance().showMessageToast(R.string.text_no_more_refresh);
            } else if ((save != index || this.activity.currentIndex == 0 || deltaPixal != 0 || !this.activity.reachedEnd)
                    && save == index && this.activity.currentIndex != 0
                    && deltaPixal == 0 && !this.activity.reachedEnd && this.activity.photoRemoved) {
                // Reached on the last index with no pixel offset, a current index other than 0,
                // reachedEnd false and photoRemoved true; it shows the no-more-comments toast.
                activity.pendingPhotos.add(index);
                TuBarApp.getInstance().showMessageToast(R.string.text_no_more_comment);
            }
        }
    }

    @Override
    public void onPageSelected(int pageIndex) {
        // Each page change cancels voice playback, increments SettingsStore.modeNone, selects the
        // page on the activity and shows the ad fragment for that page.
        VoiceManager.getInstance().cancel();
        SettingsStore.modeNone++;
        activity.onPageSelected(pageIndex);
        activity.showAdFragment(pageIndex);
    }

}
