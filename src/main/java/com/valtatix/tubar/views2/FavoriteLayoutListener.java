/*
 * Runs once, after the favorites list is first laid out. It stores a value derived from the list
 * height in pendingIndex, then caps the list and the cover image at 40% of the screen height.
 */
package com.valtatix.tubar.views2;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class FavoriteLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AddFavoriteFragment fragment;

    FavoriteLayoutListener(AddFavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first means the sizing runs only on the first layout pass; later
        // layouts keep the heights set here.
        this.fragment.list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (this.fragment.getActivity() != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.fragment.list.getLayoutParams();
            // the list takes at most 40% of the screen height
            int targetHeight = (int) (((double) this.fragment.screenHeight) * 0.4d);
            // The list height is divided by the friend count using integer division, then one is
            // added; e.g. height 500 with 4 friends gives 126. friends must not be empty here, or
            // the division throws ArithmeticException.
            this.fragment.pendingIndex = (this.fragment.list.getHeight() / this.fragment.friends.size()) + 1;
            // Example: a screenHeight of 1000 gives a targetHeight of 400, so a 600-pixel list is
            // shrunk to 400 for both views and moreLayout is asked to lay out again.
            if (this.fragment.list.getHeight() > targetHeight) {
                layoutParams.height = targetHeight;
                this.fragment.coverImage.setLayoutParams(layoutParams);
                this.fragment.list.setLayoutParams(layoutParams);
                this.fragment.moreLayout.requestLayout();
                return;
            }
            // A list already within the cap keeps its height, and only the cover image is resized
            // to match it.
            layoutParams.height = this.fragment.list.getHeight();
            this.fragment.coverImage.setLayoutParams(layoutParams);
        }
    }
}
