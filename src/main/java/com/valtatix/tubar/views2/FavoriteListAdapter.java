/*
 * Backs the favorite-album list: getView binds each AlbumInfo to a row whose child views sit in a
 * FavoriteViewHolder, loads the row image through PictureLoader2, and attaches fresh click and
 * delete listeners. The activity, handler and items fields are package-visible because those
 * listeners use them: the delete flow removes from items directly, and image callbacks post
 * through handler. setImageCache has to be called before rows bind, or no images load.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.AlbumInfo;

import java.util.ArrayList;

public class FavoriteListAdapter extends BaseAdapter
{
	Activity activity;
	/**
	 * Built with no Looper argument, so it belongs to the thread that constructs the adapter.
	 */
	Handler handler;
	ArrayList items;
	
	private LayoutInflater inflater;
	private PictureLoader2 imageCache;
	
	/**
	 * Reassigned whenever a row is inflated, so it only refers to the latest inflated row's
	 * picture view.
	 */
	private ImageView placeholder;
	
	public FavoriteListAdapter(Activity activity, ArrayList items)
	{
		this.activity = activity;
		this.items = items;
		handler = new Handler();
		
		inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Skips null or empty URLs and does nothing while no cache has been set.
	 */
	private void loadImage(String imageUrl, ImageView image)
	{
		if(!TextUtils.isEmpty(imageUrl))
		{
			if(imageCache != null)
			{
				imageCache.displayFit(imageUrl, image, 904, null, new FavoriteImageLoadListener(this));
			}
		}
	}
	
	public void setImageCache(PictureLoader2 imageCache)
	{
		this.imageCache = imageCache;
	}

	public void setItems(ArrayList items)
	{
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int index)
	{
		return null;
	}

	@Override
	public long getItemId(int index)
	{
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		FavoriteViewHolder holder;

		if (view == null)
		{
			holder = new FavoriteViewHolder();
			view = inflater.inflate(R.layout.listitem_favorite, null);
			
			holder.layout = (RelativeLayout)view.findViewById(R.id.layout_album_comment);
			holder.avatar = (ImageView)view.findViewById(R.id.img_hand);
			holder.titleText = (TextView)view.findViewById(R.id.text_title);
			holder.subtitleText = (TextView)view.findViewById(R.id.text_time);
			holder.viewCountText = (TextView)view.findViewById(R.id.text_view_count);
			
			holder.deleteButton = (TextView)view.findViewById(R.id.text_delete);
			holder.actionLabel = (TextView)view.findViewById(R.id.text_action);
			holder.itemLayout = (RelativeLayout)view.findViewById(R.id.layout_comment);
			
			placeholder = (ImageView)view.findViewById(R.id.img_pic);
			placeholder.setTag("UNCLEAR");

			view.setTag(holder);
		}
		else
		{
			// A recycled row is cleared first, so the previous item's image and text don't show
			// while the new image loads.
			holder = (FavoriteViewHolder)view.getTag();
			
			holder.avatar.setImageBitmap(null);
			holder.titleText.setText("");
			holder.subtitleText.setText("");
			holder.viewCountText.setText("");
		}

		AlbumInfo item = (AlbumInfo)items.get(position);

		holder.titleText.setText(item.albumId);
		// For example, extra 12 renders "共12张" and count 5 renders "5人围观".
		holder.subtitleText.setText("共" + item.extra + "张");
		holder.viewCountText.setText(item.count + "人围观");
		
		loadImage(item.albumName, holder.avatar);
		// Listeners are recreated on each bind so a recycled row acts on the item it shows now.
		holder.layout.setOnClickListener(new FavoriteItemClickListener(this, item));
		
		// A coverUrl of "qq" or "sina", or a note of "share", shows the action label instead of
		// the delete button.
		if("qq".equals(item.coverUrl) || "sina".equals(item.coverUrl) || "share".equals(item.note))
		{
			holder.deleteButton.setVisibility(View.GONE);
			holder.actionLabel.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.actionLabel.setVisibility(View.GONE);
		}
		holder.deleteButton.setOnClickListener(new FavoriteDeleteClickListener(this, item));

		return view;
	}
}
