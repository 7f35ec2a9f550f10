/*
 * Shows a plain list of album titles, one TextView per row; setItems replaces the whole list. A
 * null entry is drawn as a fixed prompt row with its own text color and a leading icon instead of
 * an album title.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtatix.tubar.model.AlbumInfo;

import java.util.ArrayList;

public class PictureListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList items;
    private int selectedIndex = -1;

    public PictureListAdapter(Activity activity, ArrayList items) {
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    public void setItems(ArrayList items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitleHolder holder;
        // A recycled row reuses the TextView that was found once and stored in its tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(2130903106, (ViewGroup) null);
            holder = new TitleHolder();
            holder.titleView = (TextView) convertView.findViewById(2131099909);
            convertView.setTag(holder);
        } else {
            holder = (TitleHolder) convertView.getTag();
        }

        AlbumInfo album = (AlbumInfo) this.items.get(position);
        if (album == null) {
            holder.titleView.setText("创建新图吧");
            holder.titleView.setTextColor(-13581332);
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(2130837513, 0, 0, 0);
        } else {
            // Color and icon are reset here because a recycled view may still carry the prompt
            // styling from a null entry.
            holder.titleView.setText(album.albumId);
            holder.titleView.setTextColor(-9671572);
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        return convertView;
    }
}
