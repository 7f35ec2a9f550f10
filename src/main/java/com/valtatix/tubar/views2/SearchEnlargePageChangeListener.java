/*
 * Tracks paging in the enlarged viewer. It shows a first-picture or last-picture toast once per
 * page, and on selection it stores the page, opens it and loads more posts at the placeholder.
 */
package com.valtatix.tubar.views2;

import android.support.v4.view.ViewPager;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;

class SearchEnlargePageChangeListener  implements ViewPager.OnPageChangeListener {

    final SearchEnlargeActivity activity;

    SearchEnlargePageChangeListener(SearchEnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // Marks the drag so the next onPageScrolled records the page it began on in
            // initialIndex.
            activity.dragStarted = true;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!activity.singlePicMode) {
            int i = 0;
            if (activity.picList != null) {
                i = activity.picList.size() - 1;
            }
            if (activity.dragStarted) {
                activity.initialIndex = position;
                activity.dragStarted = false;
            }
            // Arms the last-page hint only when a drag began on the last index while the pager is
            // settled, startPosition is not 0 and the activity is not paused; e.g. with 6 entries,
            // i is 5.
            if ((i == activity.initialIndex) && (activity.startPosition != 0) && (positionOffsetPixels == 0) && (!activity.isPaused)) activity.lastPageHintEnabled = true;
            // pendingList holds pages already toasted, so each toast shows once until
            // onPageSelected clears the list.
            if (!activity.pendingList.contains(position)) {
                if ((position == activity.startPosition) && (activity.startPosition == 0) && (positionOffsetPixels == 0)) {
                    activity.pendingList.add(position);
                    TuBarApp.getInstance().showMessageToast(R.string.first_pic);
                } else if ((i == position) && (activity.startPosition != 0) && (positionOffsetPixels == 0) && (!activity.isPaused) && (activity.lastPageHintEnabled)) {
                    activity.pendingList.add(position);
                    TuBarApp.getInstance().showMessageToast(R.string.last_pic);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        activity.startPosition = position;
        // Reaching the last page while the placeholder is still in the list calls loadDetail to
        // fetch more posts.
        if ((position == activity.picList.size() - 1) && (!activity.isPaused) && (activity.picList.contains(activity.placeholderPic))) {
            activity.loadDetail();
            TuBarApp.getInstance().showMessageToast(R.string.loading);
        }
        activity.openPicture(position);
        activity.pendingList.clear();
    }
}
