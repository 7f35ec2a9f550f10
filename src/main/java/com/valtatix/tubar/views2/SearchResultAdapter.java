/*
 * Lays out search results as a grid of portrait cells, each a third of the screen wide. setData
 * replaces the list and keyword together. getView sizes new cells once and picks the play and gif
 * icons from each post's createdAt suffix and voice field. It then loads the cover from the
 * description field and attaches a SearchItemClickListener for the position. Loaded bitmaps come
 * back through SearchImageLoadListener and are posted on this adapter's handler, which is made in
 * the constructor and so binds to the constructing thread's looper.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.cache.CacheAdapter;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;

public class SearchResultAdapter extends CacheAdapter {
    /**
     * SearchItemClickListener reads this directly and passes the whole list on when a cell is
     * tapped; its elements are cast to Post.
     */
    ArrayList items;
    Activity activity;
    Handler handler;
    /**
     * Set only through setData and passed on to the enlarge activity, so it stays null until
     * setData runs.
     */
    String keyword;
    private LayoutInflater inflater;
    private int itemWidth = 0;
    private int itemHeight = 0;

    /**
     * Static, so once it decodes, every later adapter instance in the process reuses it.
     */
    private static Bitmap placeholderBitmap;

    public SearchResultAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
        this.handler = new Handler();
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Width is a third of screen width, and height is 7/5 of that in integer math. For
        // example, 1080 px gives width 360 and height 360 × 7 / 5 = 504 px.
        itemWidth = DeviceHelper.getScreenSize(this.activity.getApplicationContext())[0] / 3;
        itemHeight = itemWidth * 7 / 5;

        if(placeholderBitmap== null){
            placeholderBitmap = DeviceHelper.decodeSampledBitmap(activity, R.drawable.icon_placeholder_s);
        }

    }

    /**
     * Loads nothing when the placeholder is null or no loader is set. The loader field comes from
     * CacheAdapter and is not assigned in this class.
     */
    private void loadImage(String url, ImageView imageView){
        if(placeholderBitmap!= null && loader!= null)
            loader.displayFit(url,imageView,905, placeholderBitmap, new SearchImageLoadListener(this));
    }



    /**
     * Swaps list and keyword in one step, so a later tap passes the keyword that belongs to the
     * results shown.
     */
    public void setData(ArrayList itemList, String keyword) {
        items = itemList;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchViewHolder holder;

        if(convertView == null) {
            holder = new SearchViewHolder();

            convertView = inflater.inflate(R.layout.item_grid_result_s,null);

            holder.itemContainer = (RelativeLayout) convertView.findViewById(R.id.item_view);
            holder.clickArea = (RelativeLayout) convertView.findViewById(R.id.item_area);
            holder.cover = (ImageView) convertView.findViewById(R.id.item_bg);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.play_icon);
            holder.gifIcon = (ImageView) convertView.findViewById(R.id.gif_icon);

            //Relative layout :item
            AbsListView.LayoutParams itemCoverParams = (AbsListView.LayoutParams)holder.itemContainer.getLayoutParams();
            // A view inflated with a null parent may have no layout params, so fresh ones are
            // built; otherwise the existing ones are resized in place.
            if (itemCoverParams == null) {
                itemCoverParams = new AbsListView.LayoutParams(itemWidth, itemHeight);
            } else {
                itemCoverParams.width = itemWidth;
                itemCoverParams.height = itemHeight;
            }
            holder.itemContainer.setLayoutParams(itemCoverParams);


            //Relative layout :play_control
            RelativeLayout.LayoutParams playParams = (RelativeLayout.LayoutParams) holder.playIcon.getLayoutParams();
            if (playParams == null) {
                playParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            // Both icons sit at 3/5 of the cell height, computed as (height / 5) × 3 with integer
            // division. For example, 504 gives 100 × 3 = 300 px.
            playParams.setMargins(0,itemHeight /5 *3,0,0 );
            holder.playIcon.setLayoutParams(playParams);

            //Relative layout :gif Icon
            RelativeLayout.LayoutParams gifIconParams = (RelativeLayout.LayoutParams) holder.gifIcon.getLayoutParams();
            if (gifIconParams == null) {
                gifIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            gifIconParams.setMargins(0, itemHeight / 5 * 3, 0, 0);
            holder.gifIcon.setLayoutParams(gifIconParams);

            convertView.setTag(holder);

        }
        else{
            holder = (SearchViewHolder)convertView.getTag();
        }
        Post item = (Post)items.get(position);

        /*check if this is gif*/
        String coverUrl = item.description;//get file url

        // A gif needs both strings to be non-empty and createdAt to end in exactly .gif or .GIF; a
        // mixed-case ending such as .Gif takes the non-gif path.
        String createdAt = item.createdAt;//get file type
        /*try to load the gif image*/
        if(!TextUtils.isEmpty(createdAt) && !TextUtils.isEmpty(coverUrl)
                && (createdAt.endsWith(".gif")|| createdAt.endsWith(".GIF"))){
            //show play_control only when it's gif image
            if (item.voice != null){
                // In the gif branch, non-null voice shows the gif icon and null voice shows the
                // play icon.
                holder.playIcon.setVisibility(View.INVISIBLE);
                holder.gifIcon.setVisibility(View.VISIBLE);
            }else {
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.gifIcon.setVisibility(View.INVISIBLE);
            }
            loadImage(coverUrl, holder.cover);

        }
        else {//not gif imag

            // With photoInfo set, both icons are hidden whatever the voice field holds.
            if(item.photoInfo!= null){
                if(!TextUtils.isEmpty(coverUrl)){

                    holder.playIcon.setVisibility(View.INVISIBLE);
                    holder.gifIcon.setVisibility(View.INVISIBLE);
                    /*try to load normal image*/
                    loadImage(coverUrl, holder.cover);

                }
            }else {

                if (!TextUtils.isEmpty(coverUrl)) {

                    // Outside the gif branch the play icon never shows; voice only decides the gif
                    // icon.
                    if (item.voice != null){
                        holder.playIcon.setVisibility(View.INVISIBLE);
                        holder.gifIcon.setVisibility(View.VISIBLE);
                    }else {
                        holder.gifIcon.setVisibility(View.INVISIBLE);
                        holder.playIcon.setVisibility(View.INVISIBLE);
                    }

                        /*try to load normal image*/
                    loadImage(coverUrl, holder.cover);

                }
            }
        }
        // A new listener is attached on every bind, replacing the one left from the cell's
        // previous position.
        holder.clickArea.setOnClickListener(new SearchItemClickListener(this, position));
        return convertView;
    }

}
