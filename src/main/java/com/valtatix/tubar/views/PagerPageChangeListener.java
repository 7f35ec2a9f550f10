package com.valtatix.tubar.views;

import android.support.v4.view.ViewPager;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;

/**
 * Watches ViewPager paging for TouchPagerActivity. It records the page where a drag began, shows a
 * one-time toast at the first or last image, and when the last page holding emptyPicture is
 * selected it starts loading more pictures before showing the page. toastedPages limits each toast
 * to once per page until the next selection clears it. In offline mode (fromOffline == 1) it only
 * updates index and shows the page.
 */
class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrollStateChanged(int state) {
        // 1 is ViewPager.SCROLL_STATE_DRAGGING; the flag tells the next onPageScrolled to record
        // dragPage.
        if (state == 1)
            activity.dragging = true;
    }

    @Override
    public void onPageScrolled(int position, float arg1,
                               int arg2) {
        // currentPage is the last list index, for example 5 for 6 entries; it stays 0 when the
        // list is null.
        int currentPage = 0;
        if (activity.pictureList != null)
            currentPage = activity.pictureList.size() - 1;
        // The flag is cleared right away, so only the first scroll callback after a drag starts
        // records dragPage.
        if (activity.dragging) {
            activity.dragPage = position;
            activity.dragging = false;
        }

        if (currentPage == activity.dragPage
                && activity.index != 0 && arg2 == 0
                && !activity.allLoaded) {

        }

        if (activity.toastedPages.contains(position)) {
            return;
        }

        if (!activity.fromMessage
                && activity.fromOffline != 1) {
            // First-image toast: the position and the stored index are both 0, and the pixel
            // offset is 0, meaning the page has settled.
            if (position == activity.index
                    && activity.index == 0 && arg2 == 0) {
                activity.toastedPages.add(position);
                TuBarApp.getInstance().showMessageToast(
                        R.string.toast_first_image);
            } else if (((currentPage != position)
                    || (activity.index == 0 || arg2 != 0) || (!activity.allLoaded))
                    && (currentPage == position)
                    && (activity.index != 0) && (arg2 == 0)
                    && (!activity.allLoaded)) {
                // Taken together, the else-if holds exactly when the position is the last index,
                // index is not 0, the offset is 0 and not everything is loaded; for example, 6
                // entries at position 5. The toast also needs hintEnabled.
                if (activity.hintEnabled) {
                    activity.toastedPages.add(position);
                    TuBarApp.getInstance().showMessageToast(
                            R.string.toast_last_image);
                }
            }
        }

    }

    @Override
    public void onPageSelected(int position) {

        if (!activity.fromMessage
                && activity.fromOffline != 1) {

            activity.index = position;
            // Example: 6 entries ending with emptyPicture, position 5 selected and allLoaded false
            // leads to a loading toast, then loadPreviousPage when an album is set, otherwise
            // loadNextPage.
            if (position == activity.pictureList.size() - 1 && !activity.allLoaded
                    && activity.pictureList.contains(activity.emptyPicture)) {
                TuBarApp.getInstance().showMessageToast(
                        R.string.toast_loading_more);
                if (activity.album != null)
                    activity.loadPreviousPage();
                else
                    activity.loadNextPage();
            }
            activity.showPage(position);
            // Clearing the set after each selection lets the first-image and last-image toasts
            // appear again.
            activity.toastedPages.clear();

        }
        // Offline browsing skips the toasts and the loading of more pictures, and only records and
        // shows the page.
        if (1 == activity.fromOffline) {
            activity.index = position;
            activity.showPage(position);
        }

    }

    PagerPageChangeListener(final TouchPagerActivity ref) {
        super();
        this.activity = ref;
    }

    final TouchPagerActivity activity;
}
