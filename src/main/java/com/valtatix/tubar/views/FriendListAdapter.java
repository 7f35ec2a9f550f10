package com.valtatix.tubar.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.cache.CacheAdapter;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.util.DeviceHelper;

/**
 * Like FriendGridAdapter, but with no five-item cap, no click listeners, and cells sized for six
 * per row.
 */
public class FriendListAdapter extends CacheAdapter {
    private LayoutInflater inflater;
    private Bitmap placeholder;
    private LinearLayout.LayoutParams itemParams;
    private List friends;
    private Activity activity;
    Handler handler;

    /**
     * use LayoutInflater to get layout content,
     * set ImageLoader and load callback to download image,
     * set the picture size as 1/6 of screen width and load a placeholder picture
     * 
     * @param context
     * @param loader
     */
    public FriendListAdapter(Activity context, PictureLoader2 loader) {
        inflater = LayoutInflater.from(context);
        activity = context;
        this.loader = loader;
        // Cell side: (screen px - 40 dp) / 6 - 10 dp. For example, 1080 px at density 3 gives
        // (1080 - 120) / 6 - 30 = 130 px.
        int width = (int) (((context.getResources().getDisplayMetrics().widthPixels - 40 
            * context.getResources().getDisplayMetrics().density) / 6 
            - 10 * context.getResources().getDisplayMetrics().density));
        placeholder = DeviceHelper.decodeSampledBitmap(context,
            R.drawable.ic_friend_placeholder);
        itemParams = new LinearLayout.LayoutParams(width, width);
        // Image callbacks post to this handler, which is bound to the constructing thread's
        // looper.
        handler = new Handler();
    }
    
    /**
     * set friends and refresh layout
     * 
     * @param friends
     */
    public void setFriends(List friends) {
        this.friends = friends;
        this.notifyDataSetChanged();
    }

    /**
     * get friend count
     * 
     * @return
     */
    @Override
    public int getCount() {
        // Every friend is counted, with no cap.
        return friends == null ? 0 : friends.size();
    }

    /**
     * get friend info from specified position
     * 
     * @param id
     */
    @Override
    public Object getItem(int id) {
        return friends == null ? null : (AlbumInfo) friends.get(id);
    }

    /**
     * get ID by position
     * 
     * @param id
     */
    @Override
    public long getItemId(int id) {
        return id;
    }

    /**
     * get refresh layout and add display content
     * 
     * @param position
     * @param convertView
     * @param parent
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        // A new row looks its views up once and keeps them in the tag. Recycled rows reuse them.
        if (convertView == null) {
            holder = new ListViewHolder();
            convertView = inflater.inflate(R.layout.gridview_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.name_text);
            holder.icon = (ImageView) convertView
                .findViewById(R.id.poster_image);
            // Every icon gets the same square size computed in the constructor.
            holder.icon.setLayoutParams(itemParams);
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }
        // friends cannot be null here, since getCount returns 0 when it is null.
        final AlbumInfo friend = (AlbumInfo) friends.get(position);
        holder.title.setText(friend.albumId);
        if(!TextUtils.isEmpty(friend.albumId)) { 
            holder.title.setText(friend.albumId);
        }
        // The placeholder shows until the load finishes, and the result comes back through the
        // adapter's handler.
        loader.displayFit(friend.albumName, holder.icon,
            1002, placeholder,
            new ImageLoadCallback22(this));
        return convertView;
    }
}
