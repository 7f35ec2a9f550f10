/*
 * Supplies the rows of an interest grid from a list of Stats items. Each row shows two images
 * taken from the item, and the item's visible flag picks the check background and whether the
 * frame shows. The row image size is computed once from the screen width in the constructor and
 * reused for every row. setItems swaps the backing list and triggers a redraw.
 */
package com.valtatix.tubar.views2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.cache.CacheAdapter;
import com.valtatix.tubar.model.Stats;

import java.util.ArrayList;

public class InterestAdapter extends CacheAdapter {
    private ArrayList items;
    private LayoutInflater inflater;
    private RelativeLayout.LayoutParams imageParams;

    public InterestAdapter(Context c) {
        inflater = LayoutInflater.from(c);
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        int imageWidth = dm.widthPixels;
        // Height is 27% of the screen width, truncated; a 1080px-wide screen gives 291.6, so 291.
        int imageHeight = (int) (imageWidth * 0.27f);
        imageParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        // LayoutParams margins are raw pixels, not density-scaled.
        imageParams.leftMargin = 15;
        imageParams.rightMargin = 15;
    }

    public void setItems(ArrayList data) {
        items = data;
        notifyDataSetChanged();
    }

    @Override
	public int getCount() {
        // A null list counts as empty, so no rows are requested before setItems supplies a list.
        return items == null ? 0 : items.size();
    }

    @Override
	public Object getItem(int position) {
        return items == null ? null : (Stats) items.get(position);
    }

    @Override
	public long getItemId(int position) {
        return position;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        InterestViewHolder holder = null;
        if (convertView == null) {
            holder = new InterestViewHolder();
            // Views are inflated and looked up only for a new row; recycled rows get their holder
            // back from the tag.
            convertView = inflater.inflate(2130903095, null);
            holder.frameView = (ImageView) convertView.findViewById(R.id.grid_feed_interest_item_fridgview);
            holder.image = (ImageView) convertView.findViewById(R.id.grid_feed_interest_item_img);
            holder.textImage = (ImageView) convertView.findViewById(R.id.grid_feed_interest_item_img_text);
            holder.checkView = (ImageView) convertView.findViewById(R.id.grid_feed_interest_item_manage_check);
            holder.frameView.setLayoutParams(imageParams);
            holder.image.setLayoutParams(imageParams);
            convertView.setTag(holder);
        } else {
            holder = (InterestViewHolder) convertView.getTag();
        }

        Stats temp = (Stats) items.get(position);
        // The item's width and height fields are used here as image resource ids.
        holder.image.setImageResource(temp.width);
        holder.textImage.setImageResource(temp.height);

        // Both branches set the check background and the frame visibility, so a recycled row keeps
        // no state from its previous item here; InterestItemClickListener flips visible.
        if (temp.visible) {
            holder.checkView.setBackgroundResource(2130837741);
            holder.frameView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setBackgroundResource(2130837737);
            holder.frameView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
