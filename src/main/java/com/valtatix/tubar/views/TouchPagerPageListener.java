/*
 * Tracks paging in TouchPagerActivity2 to show start-of-feed and end-of-feed hints, and to load
 * more results when the sentinel page is selected. Each hint is shown at most once per page
 * between selections, because shownPages is cleared on every onPageSelected.
 */
package com.valtatix.tubar.views;

import android.support.v4.view.ViewPager;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;

class TouchPagerPageListener implements ViewPager.OnPageChangeListener {
    final TouchPagerActivity2 activity;

    TouchPagerPageListener(TouchPagerActivity2 touchPagerActivity2) {
        activity = touchPagerActivity2;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 is ViewPager's dragging state; the next onPageScrolled records the page where
        // the drag started.
        if (state == 1)
            activity.scrolling = true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
        if (!activity.locked) {
            int size = 0;
            if (activity.pictureList != null)
                size = -1 + activity.pictureList.size();
            if (activity.scrolling) {
                activity.scrollStartPage = position;
                activity.scrolling = false;
            }
            if (size == activity.scrollStartPage && activity.position != 0 && positionOffsetPixels == 0 && !activity.loadingMore)
                ;
            // The start hint needs the selected page 0 at rest; the end hint needs the last index,
            // a nonzero position, no load in progress and hintEnabled.
            if (!activity.shownPages.contains(position))
                if (position == activity.position && activity.position == 0
                        && positionOffsetPixels == 0) {
                    activity.shownPages.add(position);
                    TuBarApp.getInstance().showMessageToast(R.string.at_start_of_feed);
                } else if (size == position && activity.position != 0
                        && positionOffsetPixels == 0 && !activity.loadingMore
                        && activity.hintEnabled) {
                    activity.shownPages.add(position);
                    TuBarApp.getInstance().showMessageToast(R.string.at_end_of_feed);
                }
        }
    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
        // Selecting the last page while it is the emptyPicture sentinel and nothing is loading
        // starts loadSearchResults; e.g. with 6 entries, position 5 triggers it.
        if(position == activity.pictureList.size() - 1 && !activity.loadingMore && activity.pictureList.contains(activity.emptyPicture)) {
            activity.loadSearchResults();
            TuBarApp.getInstance().showMessageToast(R.string.loading_more);
        }
        activity.showPage(position);
        // Clearing after each selection lets the start and end hints appear again.
        activity.shownPages.clear();
    }
}
