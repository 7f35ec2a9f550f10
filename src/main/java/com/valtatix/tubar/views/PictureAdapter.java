/*
 * Binds comment drafts to list rows, each showing the author's shortened name, a time-ago stamp,
 * an optional location, an avatar, and either text or a voice bubble whose width and icons follow
 * the recording. Add and delete buttons swap by comparing the signed-in user's name with the
 * author's, and every bind attaches fresh click listeners that carry that row's item. New lists
 * arrive through setItems, which posts message 0 to a PictureHandler so the refresh runs on the
 * thread that built the adapter.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.UserProfile;
import com.valtatix.tubar.model.comment.CommentDraft;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.util.TimeAgoFormatter;

import java.util.ArrayList;

public class PictureAdapter extends BaseAdapter {
	/**
	 * Raw list whose elements are cast to CommentDraft; setItems replaces it whole.
	 */
	ArrayList items;
	/**
	 * Host screen read by the click listeners for login checks and navigation;
	 * EnlargeClickListener casts it to EnlargeActivity.
	 */
	BaseActivity activity;
	Post picture;
	EnlargeFragment fragment;
	/**
	 * May be null, in which case EnlargeClickListener skips its event report.
	 */
	AlbumInfo userInfo;
	private PictureLoader2 cache;
	private LayoutInflater inflater;
	protected Bitmap placeholder;
	/**
	 * Created along with the adapter, so its messages are delivered on the looper of the thread
	 * that constructs the adapter.
	 */
	Handler handler = new PictureHandler(this);
	
	public PictureAdapter(BaseActivity activity, EnlargeFragment fragment,
			Post picture, PictureLoader2 cache, AlbumInfo userInfo) {
		this.activity = activity;
		this.picture = picture;
		this.fragment = fragment;
		this.cache = cache;
		this.userInfo = userInfo;
		inflater = LayoutInflater.from(activity);
		
		// Decoded once per adapter and reused for every row without an avatar URL, and passed to
		// the loader as its placeholder.
		placeholder = DeviceHelper.decodeSampledBitmap(
				activity.getApplicationContext(), R.drawable.placeholder);
	}
	
	// The voice bubble gets wider as the recording gets longer
	public void setItemWidth(RelativeLayout r, long duration) {
		// Width tiers by duration: up to 10 gives 20% of screenWidth, 11 to 30 gives 25%, and
		// anything longer gives 30%. For example, screenWidth 720 with duration 15 gives
		// 720*25/100f = 180; zero or negative durations fall in the first tier.
		int width = 0;
		if (duration <= 10) {
			width = (int) (AppConfig.screenWidth * 20 / 100f);
		} else if (duration <= 30 && duration > 10) {
			width = (int) (AppConfig.screenWidth * 25 / 100f);
		} else {
			width = (int) (AppConfig.screenWidth * 30 / 100f);
		}
		
		r.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * Stores the new list at once and leaves notifyDataSetChanged to the handler's thread through
	 * message 0. Passing null shows an empty list.
	 */
	public synchronized void setItems(ArrayList items) {
		this.items = items;
		handler.sendEmptyMessage(0); 
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// The position must be below getCount, or ArrayList.get throws.
		return items == null ? null : (CommentDraft) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep their ItemViewHolder in the view tag, so the findViewById lookups run
		// only once per inflated row.
		ItemViewHolder holder = null;
		if (convertView == null) {
			holder = new ItemViewHolder(this);
			convertView = inflater.inflate(R.layout.item_favorite_detail, null);
			holder.countView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_content);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_address);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.iv_thumbnail);
			holder.thumbView.setTag("UNCLEAR");
			
			holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.content);
			holder.nameView = (TextView) convertView.findViewById(R.id.text);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
			holder.avatarView.setTag("UNCLEAR");
			holder.badgeView = (ImageView) convertView.findViewById(R.id.badge);
			holder.badgeView.setTag("UNCLEAR");
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
			
			holder.actionView = (ImageView) convertView.findViewById(R.id.iv_add);
			holder.actionView.setTag("UNCLEAR");
			holder.coverView = (ImageView) convertView.findViewById(R.id.iv_delete);
			holder.coverView.setTag("UNCLEAR");
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		
		// getView is only asked for positions below getCount, so items is non-null here.
		CommentDraft item = (CommentDraft) items.get(position);
		String authorName = (item.user == null) ? "" : item.user.name;
		String smallName = authorName;
		// Names over 6 characters are cut to 6 plus an ellipsis, so Alexandria becomes Alexan...;
		// a draft without a user gets an empty title.
		if (!TextUtils.isEmpty(smallName) && smallName.length() > 6) {
			smallName = smallName.substring(0, 6) + "...";
		}

		holder.titleView.setText(smallName);
		
		// Both branches set the text, so a recycled row never keeps an old location. The prefix is
		// joined to the location with no separator.
		if (TextUtils.isEmpty(item.location)) {
			holder.timeView.setText("");	
		} else {
			String string = activity.getResources().getString(R.string.from);
			holder.timeView.setText( string + item.location);
		}
		
		// Stays null when signed out, which sends the check below to the add-button branch.
		UserProfile user = null;
		if (AppManager.getAccountManager(activity.getApplicationContext()).isLoggedIn()) {
			user = AppManager.getAccountManager(
					activity.getApplicationContext()).getCurrentUser();
		} 
		
		// The own comment shows the delete button instead of the add button
		if ( (user != null) && (item.user != null) && (item.user.name != null) ) {
			// Ownership is decided by equal names only.
			if (item.user.name.equals(user.name)) {
				holder.actionView.setVisibility(View.GONE);
				holder.coverView.setVisibility(View.VISIBLE);
			} else {
				holder.actionView.setVisibility(View.VISIBLE);
				holder.coverView.setVisibility(View.GONE);
			}
		} else {
			holder.actionView.setVisibility(View.VISIBLE);
			holder.coverView.setVisibility(View.GONE);
		}
		
		// New listeners are made on each bind, so a recycled row acts on its current item rather
		// than the one it showed before.
		holder.thumbView.setOnClickListener(new AuthorClickListener(this, item));
		holder.actionView.setOnClickListener(new EnlargeClickListener(this, item));
		holder.coverView.setOnClickListener(new DeleteClickListener(this, item));
		
		holder.countView.setText(TimeAgoFormatter.getInstance().formatTimestamp(item.createdAt));
		// The else branch also replaces an avatar left in a recycled thumbnail.
		if (item.user != null && !TextUtils.isEmpty(item.user.avatarUrl)) {
			this.cache.displayWithMode(item.user.avatarUrl, holder.thumbView, 910,
					placeholder, new PictureLoadCallback(this), 1);
		} else {
			holder.thumbView.setImageBitmap(placeholder);
		}
		
		// A draft without voice shows its text. With voice, the text view is hidden and the bubble
		// layout is shown instead.
		if (item.voice == null) {
			holder.subtitleView.setVisibility(View.VISIBLE);
			holder.contentLayout.setVisibility(View.GONE);
			
			holder.subtitleView.setText(item.content);
		} else {
			holder.subtitleView.setVisibility(View.GONE);
			holder.contentLayout.setVisibility(View.VISIBLE);
			
			setItemWidth(holder.contentLayout, item.voice.duration);
			
			// Shows the duration followed by a double quote, so 15 appears as 15".
			holder.nameView.setText(item.voice.duration + "\"");
			// State 0 shows only the badge and 4 only the progress bar; 1, 2, 3, 5 and 6 show only
			// the avatar view. Any other value leaves whatever visibility the recycled row already
			// had.
			switch(item.voice.state) {
			case 0:
				holder.avatarView.setVisibility(View.GONE);
				holder.badgeView.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.GONE);
				break;
			case 1:
				holder.avatarView.setVisibility(View.VISIBLE);
				holder.badgeView.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.GONE);
				break;
			case 2:
				holder.avatarView.setVisibility(View.VISIBLE);
				holder.badgeView.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.GONE);
				break;
			case 3:
				holder.avatarView.setVisibility(View.VISIBLE);
				holder.badgeView.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.GONE);
				break;
			case 4:
				holder.avatarView.setVisibility(View.GONE);
				holder.badgeView.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.VISIBLE);
				break;
			case 5:
				holder.avatarView.setVisibility(View.VISIBLE);
				holder.badgeView.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.GONE);
				break;
			case 6:
				holder.avatarView.setVisibility(View.VISIBLE);
				holder.badgeView.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			
			// Only voice rows bind ActionClickListener; text rows hide this layout instead.
			holder.contentLayout.setOnClickListener(new ActionClickListener(this, item));
		}
		
		return convertView;
	}
}
