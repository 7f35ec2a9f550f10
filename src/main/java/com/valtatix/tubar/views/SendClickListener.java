/*
 * Click handler that plays the voice note of the picture on the current page, keyed by the item's
 * hash code. Playback states are reported through a ShareStatusCallback that updates that item.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.account.VoiceManager;
import com.valtatix.tubar.model.comment.PictureItem;

class SendClickListener implements View.OnClickListener {
    final EditPictureActivity activity;

    SendClickListener(final EditPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // currentIndex is set by PagerChangeListener, so it names the most recently selected page.
        PictureItem pictureItem = (PictureItem) this.activity.picList.get(this.activity.currentIndex);
        VoiceManager.getInstance().playVoice(pictureItem.voicePath, pictureItem.hashCode(), new ShareStatusCallback(this.activity, pictureItem));
    }
}
