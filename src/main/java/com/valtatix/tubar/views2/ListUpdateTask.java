/*
 * Installs a new friends list on the fragment of its AddFavoriteDataCallback. It then sizes the
 * list to pendingIndex times the entry count, capped at 40% of screen height.
 */
package com.valtatix.tubar.views2;

import android.widget.FrameLayout;

import java.util.ArrayList;

class ListUpdateTask implements Runnable {
	final AddFavoriteDataCallback owner;
    private final ArrayList list;
    ListUpdateTask(AddFavoriteDataCallback owner,
            ArrayList list) {
    	this.owner = owner;
        this.list = list;
    }
    
    @Override
	public void run() {
        // Nothing changes once the fragment is detached or when no list arrived.
        if (owner.fragment.getActivity() == null || list == null) {
            return;
        }

        owner.fragment.friends = list;
        // The null is appended to the received list object itself; it is counted in the height and
        // reaches the adapter as a last row.
        owner.fragment.friends.add(null);
        owner.fragment.friendAdapter.setItems(owner.fragment.friends);
        // params is the very LayoutParams object coverImage holds, and it is also handed to list,
        // so height changes reach both.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) owner.fragment.coverImage.
                getLayoutParams();
        // 列表最高占屏幕高度的 40%
        int maxHeight = (int)(owner.fragment.getResources().getDisplayMetrics().heightPixels * 0.4);
        // For example, 5 items plus the null entry at a row height of 100 gives 600px. On a 1280px-high
        // screen the cap is 512, so 512 is used.
        if (owner.fragment.pendingIndex * owner.fragment.friends.size() > maxHeight) {
            params.height = maxHeight;
            owner.fragment.list.setLayoutParams(params);
            owner.fragment.coverImage.setLayoutParams(params);
            owner.fragment.moreLayout.requestLayout();
        } else {
            // Below the cap the product is used as is: 3 entries at pendingIndex 100 give 300.
            params.height = owner.fragment.pendingIndex * owner.fragment.friends.size();
            owner.fragment.list.setLayoutParams(params);
        }
    }
}
