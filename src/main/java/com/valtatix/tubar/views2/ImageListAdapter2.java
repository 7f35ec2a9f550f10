/*
 * Backs a list of BaseModel rows, showing comment entries with a check thumbnail and their album
 * id, and text items with a leading icon. refreshCheckStates copies each entry's pinned flag into
 * a position-keyed SparseArray, which getView reads to show or hide the thumbnail.
 * ImageItemClickListener changes the flags, then calls refreshCheckStates and
 * notifyDataSetChanged. Any change to items or pins needs a refresh before the next draw.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.valtatix.tubar.model.BaseModel;
import com.valtatix.tubar.model.CommentEntry;
import com.valtatix.tubar.model.TextItem;
import com.valtatix.tubar.views.EditPictureListener;

public class ImageListAdapter2 extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Raw list of BaseModel, shared with ImageItemClickListener, which iterates it to clear pins.
     */
    ArrayList items;
    /**
     * Receives the pinned album on each refresh and a reset when a text row is tapped. It may be
     * null.
     */
    EditPictureListener selectionListener;
    /**
     * Maps each row position to a Boolean checked state and holds an entry for every index present
     * at the last refresh.
     */
    private SparseArray checkStates;

    public ImageListAdapter2(Activity activity, ArrayList data, EditPictureListener listener) {
        this.activity = activity;
        this.items = data;
        this.checkStates = new SparseArray();
        this.selectionListener = listener;
        this.inflater = (LayoutInflater)this.activity.getSystemService("layout_inflater");
        // Builds the check states at once, so the first getView finds an entry for each row.
        this.refreshCheckStates();
    }

    // Mirrors each entry's pinned flag and reports the pinned album to the listener
    final void refreshCheckStates() {
        // For a null or empty list nothing is cleared, but getCount is then 0, so no stale entry
        // is read. Example: [TextItem, pinned entry, entry] gives {0:false, 1:true, 2:false} and
        // one onPictureSelected call with entry 1's album.
        if(this.items != null&&this.items.size() > 0) {
            this.checkStates.clear();

            for(int i = 0; i < this.items.size(); ++i) {
                BaseModel model = (BaseModel)this.items.get(i);
                if(model instanceof CommentEntry) {
                    CommentEntry img = (CommentEntry)model;
                    this.checkStates.put(i, Boolean.valueOf(img.pinned));
                    // The listener is called once per pinned entry, so several pinned entries
                    // cause several calls in list order.
                    if(this.selectionListener != null && img.pinned) {
                        this.selectionListener.onPictureSelected(img.album);
                    }
                } else {
                    this.checkStates.put(i, Boolean.valueOf(false));
                }
            }
        }

    }

    /**
     * Replaces the list rather than copying it, then refreshes before redrawing so the check
     * states match the new positions.
     */
    public void updateData(ArrayList newItems) {
        this.items = newItems;
        this.refreshCheckStates();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items == null?0:this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        // Reuses recycled rows through the ImageViewHolder tag and inflates a new row only when
        // none is offered.
        if(convertView == null) {
            holder = new ImageViewHolder();
            convertView = this.inflater.inflate(2130903105, (ViewGroup)null);
            holder.thumbnail = (ImageView)convertView.findViewById(2131099908);
            holder.titleView = (TextView)convertView.findViewById(2131099700);
            holder.container = (RelativeLayout)convertView.findViewById(2131099907);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder)convertView.getTag();
        }

        final BaseModel item = (BaseModel)this.items.get(position);
        if(item instanceof CommentEntry) {
            CommentEntry img = (CommentEntry)item;
            // Needs an entry at this position, because unboxing a missing one throws.
            // refreshCheckStates provides one for every position that existed at its last run.
            if(((Boolean)this.checkStates.get(position)).booleanValue()) {
                holder.thumbnail.setVisibility(View.VISIBLE);
            } else {
                holder.thumbnail.setVisibility(4);
            }

            if(img.album != null) {
                holder.titleView.setText(img.album.albumId);
            }

            // Clears any icon left behind by a text row that used this recycled view.
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.thumbnail.setImageResource(2130837629);
        } else if(item instanceof TextItem) {
            TextItem text = (TextItem)item;
            holder.titleView.setText(text.body);
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(2130837514, 0, 0, 0);
            holder.thumbnail.setVisibility(4);
        }

        // A new listener on each bind keeps a recycled container tied to the item it now shows.
        holder.container.setOnClickListener(new ImageItemClickListener(this, item));
        return convertView;
    }
}
