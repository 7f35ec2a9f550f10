/*
 * Image loader callback for FriendListAdapter that hands each bitmap to the adapter's handler
 * thread through ImageSetTask2. Enlarge errors are ignored.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class ImageLoadCallback22 implements ImageDisplayCallback {
    final FriendListAdapter adapter;

    ImageLoadCallback22(FriendListAdapter friendListAdapter) {
        adapter = friendListAdapter;
    }

    @Override
    public void setImageBitmap(ImageView icon, Bitmap bitmap, int displayTime,
        boolean animate, boolean fromCache) {

        // Only fromCache is passed on, to decide whether the old bitmap is recycled; displayTime
        // and animate are not used.
        adapter.handler.post(new ImageSetTask2(this, fromCache, icon, bitmap));
    }

    @Override
    public void onEnlargeError(ImageView target) {
        
    }
}
