/*
 * Handles a tap on one row of ImageListAdapter2. A comment entry becomes the single pinned entry
 * and the list redraws, while a text row asks the selection listener, if any, to reset.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import java.util.Iterator;

import com.valtatix.tubar.model.BaseModel;
import com.valtatix.tubar.model.CommentEntry;
import com.valtatix.tubar.model.TextItem;

class ImageItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Only the clicked entry stays pinned
        Iterator iterator = this.adapter.items.iterator();

        while(iterator.hasNext()) {
            BaseModel model = (BaseModel)iterator.next();
            if(model instanceof CommentEntry) {
                ((CommentEntry)model).pinned = false;
            }
        }

        if(this.item instanceof CommentEntry) {
            CommentEntry entry = (CommentEntry)this.item;
            entry.pinned = true;
            // The album id goes into a static field of GetPhotoActivity, so it outlives this
            // adapter. An entry without an album leaves the earlier value in place.
            if(entry.album != null) {
                GetPhotoActivity.tubaName = entry.album.albumId;
            }

            // The refresh rebuilds the check states and reports the pinned album to the listener,
            // and then the redraw shows the new thumbnail states.
            this.adapter.refreshCheckStates();
            this.adapter.notifyDataSetChanged();
        } else if(this.item instanceof TextItem && this.adapter.selectionListener != null) {
            this.adapter.selectionListener.onReset();
        }

    }

    ImageItemClickListener(ImageListAdapter2 adapter, BaseModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    final ImageListAdapter2 adapter;
    private final BaseModel item;
}
