/*
 * Merges a newly loaded list into the activity's photos on the UI thread. The placeholder and the
 * previously merged list are removed, the new list is added and remembered, the placeholder is
 * appended again unless sourceType is 1, and cursorPhoto is set to the last real photo.
 */
package com.valtatix.tubar.views;

import android.view.View;

import java.util.ArrayList;

class ListUpdateTask implements Runnable {
    final CommentListCallback callback;
    private final ArrayList list;

    ListUpdateTask(CommentListCallback callback, ArrayList src1) {
        this.callback = callback;
        this.list = src1;
    }

    @Override
    public void run() {
        // A null or empty list is ignored, so an empty page of results leaves the photos and the
        // pager unchanged.
        if (this.list != null && this.list.size() > 0
                && callback.activity.photos != null) {
            if (callback.activity.photos.contains(callback.activity.placeholderPhoto)) {
                callback.activity.photos.remove(callback.activity.placeholderPhoto);
            }
            if (this.callback.cachedList != null) {
                // remove previous to avoid duplicated records.
                callback.activity.photos.removeAll(this.callback.cachedList);
            }
            this.callback.cachedList = this.list;
            callback.activity.photos.addAll(this.list);
            if (1 != callback.activity.sourceType) {
                callback.activity.photos.add(callback.activity.placeholderPhoto);
            }
            // Offset 2 skips the placeholder, and offset 1 is used when no placeholder was added.
            // For example, five real photos give size 6 with a placeholder or size 5 without one,
            // and index 4 either way.
            callback.activity.cursorPhoto = callback.activity.photos.get(callback.activity.photos
                    .size() - (1 != callback.activity.sourceType ? 2 : 1));
            // The first delivery into a hidden pager reveals it. With a valid current index, it
            // also posts RefreshPagerTask 300 ms later to refresh the adapter and load that index.
            if (callback.activity.pager.getVisibility() == View.GONE) {
                callback.activity.pager.setVisibility(View.VISIBLE);
                callback.activity.overlayLayout.setVisibility(View.GONE);
                if (callback.activity.currentIndex != -1) {
                    callback.activity.handler.postDelayed(new RefreshPagerTask(this), 300);
                }
            }
            callback.activity.photoAdapter.notifyDataSetChanged();
        }
    }
}
