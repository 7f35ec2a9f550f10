package com.valtatix.tubar.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.cache.CacheAdapter;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.util.DeviceHelper;

/**
 * adapt friend list, showing at most five friends
 * 
 */
public class FriendGridAdapter extends CacheAdapter {
	private LayoutInflater inflater;
	private Bitmap placeholder;
	private LinearLayout.LayoutParams itemParams;
	Activity activity;
	private ArrayList friends;
	Handler handler;

	/**
	 * use LayoutInflater to get layout content,
	 * set ImageLoader and load callback to download image,
	 * set the picture size as about 1/5 of screen width and load a placeholder picture
	 * 
	 * @param context
	 * @param loader
	 */
	public FriendGridAdapter(Activity context, PictureLoader2 loader) {
		inflater = LayoutInflater.from(context);
		activity = context;
		this.loader = loader;
		// Cell side: screen width minus 50 px and 10 dp, split into 5, minus 10 dp. For example,
		// 1080 px at density 3 gives (1080 - 50 - 30) / 5 - 30 = 170 px.
		int width = (int) (((context.getResources().getDisplayMetrics().widthPixels - 50) 
				- 10 * context.getResources().getDisplayMetrics().density) / 5 
				- 10 * context.getResources().getDisplayMetrics().density);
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
	public void setFriends(ArrayList friends) {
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
		int count = 0;
		if (friends == null) {
			count = 0;
		} else {
			// Capped at 5 even when more friends are set.
			if(friends.size() < 5) {
				count = friends.size();
			} else {
				count = 5;
			}
		}
		return count;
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
		// Ids are plain positions.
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
		GridViewHolder holder;
		// A new cell looks its views up once and keeps them in the tag. Recycled cells reuse them.
		if (convertView == null) {
			holder = new GridViewHolder();
			convertView = inflater.inflate(R.layout.gridview_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.name_text);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.poster_image);
			// Every icon gets the same square size computed in the constructor.
			holder.icon.setLayoutParams(itemParams);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		// friends cannot be null here, since getCount returns 0 when it is null.
		final AlbumInfo friend = (AlbumInfo) friends.get(position);
		holder.title.setVisibility(View.VISIBLE);
		// albumId is the caption, and albumName is what the loader fetches.
		holder.title.setText(friend.albumId);
		// The listener is set on every bind so a recycled cell opens its current friend.
		holder.icon.setOnClickListener(new FriendClickListener(this, friend));    
		// The placeholder shows until the load finishes, and the result comes back through the
		// adapter's handler.
		loader.displayFit(friend.albumName, holder.icon,
				1002, placeholder,
				new ImageLoadCallback2(this));
		return convertView;
	}
}
