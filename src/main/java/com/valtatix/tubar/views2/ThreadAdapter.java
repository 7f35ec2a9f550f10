/*
 * Fills a list with owner cards built from RankItem rows. getView shows the owner's name, bio,
 * follower count and follow state, loads the avatar into the card background and up to four post
 * thumbnails into fixed slots, and sets a FollowClickListener on the follow area. Images come back
 * through ThreadImageLoadListener, which posts them on the handler created here. After toggling,
 * FollowClickListener calls notifyDataSetChanged, which reruns getView to redraw the follow icon.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.cache.CacheAdapter;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.comment.RankItem;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;

public class ThreadAdapter extends CacheAdapter {
    /**
     * Package-visible because FollowClickListener uses it for the login dialog and the application
     * context.
     */
    Activity activity;

    /**
     * Holds the caller's list reference; setData replaces it, and null counts as empty.
     */
    private ArrayList items;
    private LayoutInflater inflater;
    private Bitmap placeholder;

    Handler handler;

    public ThreadAdapter(Activity activity,PictureLoader2 loader) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.loader = loader;
        // Decoded once per adapter and passed to every image load as the placeholder.
        placeholder = DeviceHelper.decodeSampledBitmap(activity, R.drawable.comment_default);

        handler = new Handler();

    }

    /**
     * Every avatar and thumbnail goes through here, with the loader given to the constructor, the
     * same placeholder and a new ThreadImageLoadListener.
     */
    private void loadImage(String url, ImageView imageView){

        loader.displayFit(url,imageView,803, placeholder, new ThreadImageLoadListener(this));
    }


    public void setData(ArrayList list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : (RankItem) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ThreadViewHolder holder;
        // New rows are inflated and their views looked up once, then kept in the tag holder for
        // reuse.
        if(convertView == null){

            holder = new ThreadViewHolder();

            convertView = inflater.inflate(R.layout.item_ranking, null);
            holder.cover = (ImageView)convertView.findViewById(R.id.item_bg);

            holder.imageOne = (ImageView) convertView.findViewById(R.id.image_1);
            holder.imageTwo = (ImageView) convertView.findViewById(R.id.image_2);
            holder.imageThree = (ImageView) convertView.findViewById(R.id.image_3);
            holder.imageFour = (ImageView) convertView.findViewById(R.id.image_4);

            holder.nameView = (TextView) convertView.findViewById(R.id.nick_name);
            holder.countView = (TextView) convertView.findViewById(R.id.follow_count);
            holder.bioView = (TextView) convertView.findViewById(R.id.bio_comment);
            holder.followIcon = (ImageView) convertView.findViewById(R.id.follow_icon);
            holder.clickArea = (FrameLayout) convertView.findViewById(R.id.follow_area);

            convertView.setTag(holder);
        }
        else{
            holder = (ThreadViewHolder)convertView.getTag();
        }

        RankItem item = (RankItem)items.get(position);

        // A row with no owner sets none of the owner fields and gets no follow listener on this
        // bind.
        if (item.owner != null){
            holder.nameView.setText(item.owner.name);
            // A null or empty bio falls back to the fixed placeholder text.
            if (TextUtils.isEmpty(item.owner.bio)){
                holder.bioView.setText("吧主很神秘，没有留下只言片语");
            }else {
                holder.bioView.setText(item.owner.bio);
            }

            holder.countView.setText(String.valueOf(item.owner.count));
            // The icon background follows the current followed flag, which FollowClickListener
            // flips before refreshing the list.
            if (item.owner.followed) {
                holder.followIcon.setBackgroundResource(R.drawable.followed_button_s);
            }
            else {
                holder.followIcon.setBackgroundResource(R.drawable.follow_button_s);
            }

            holder.clickArea.setOnClickListener(new FollowClickListener(this,item));
            loadImage(item.owner.avatarUrl,holder.cover);
        }

        if (item.posts != null){
            // Only indices 0 to 3 match a case, so posts past the fourth are skipped. Fewer posts
            // fill fewer slots: two posts fill only imageOne and imageTwo.
            for (int i =0; i< item.posts.size(); i++){
                switch (i){
                    case 0:
                        loadImage(((Post) item.posts.get(i)).thumbnail,holder.imageOne);
                        break;

                    case 1:
                        loadImage(((Post) item.posts.get(i)).thumbnail,holder.imageTwo);
                        break;

                    case 2:
                        loadImage(((Post) item.posts.get(i)).thumbnail,holder.imageThree);
                        break;

                    case 3:
                        loadImage(((Post) item.posts.get(i)).thumbnail,holder.imageFour);
                        break;
                }
            }
        }

        return convertView;
    }

}
