/*
 * Builds the edit screen's album list from loaded history and hands it to the UI. Each album
 * becomes a CommentEntry at position 0, and one TextItem at position 1 follows them. The list is
 * kept in the activity's pendingList, and PostListUpdateRunnable passes it to the list adapter
 * through the handler.
 */
package com.valtatix.tubar.views;

import android.text.TextUtils;

import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.CommentEntry;
import com.valtatix.tubar.model.TextItem;
import com.valtatix.tubar.manager.callback.HistoryCallback;
import com.valtatix.tubar.views2.GetPhotoActivity;

import java.util.ArrayList;

class PictureListCallback implements HistoryCallback {
    final EditPictureActivity activity;

    PictureListCallback(final EditPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHistoryLoaded(final ArrayList arrayList) {
        // A null or empty history leaves pendingList as it was, but the adapter update is still
        // posted.
        if (arrayList != null && arrayList.size() > 0) {
            this.activity.pendingList.clear();
            for (AlbumInfo pictureInfo : (ArrayList<AlbumInfo>) arrayList) {
                CommentEntry commentEntry = new CommentEntry();
                commentEntry.album = pictureInfo;
                commentEntry.position = 0;
                // With no tubaName set, only the first album is pinned, since pendingList is empty
                // only on the first pass. With a tubaName set, any album whose id equals it is
                // pinned. For example, a name matching the third album pins just that one.
                if (TextUtils.isEmpty(GetPhotoActivity.tubaName)) {
                    if (this.activity.pendingList.size() == 0) {
                        commentEntry.pinned = true;
                    } else {
                        commentEntry.pinned = false;
                    }
                }
                else if (GetPhotoActivity.tubaName.equals(commentEntry.album.albumId)) {
                    commentEntry.pinned = true;
                } else {
                    commentEntry.pinned = false;
                }
                this.activity.pendingList.add(commentEntry);
            }
            // The trailing text item is added once, after all the albums, and only when the
            // history was not empty.
            TextItem textItem = new TextItem();
            textItem.body = this.activity.getResources().getString(2131361922);
            textItem.position = 1;
            this.activity.pendingList.add(textItem);
        }
        this.activity.handler.post(new PostListUpdateRunnable(this));
    }

    @Override
    public void onHistoryCleared() {
    }
}
