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
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.AlbumInfo;

import java.util.ArrayList;

/**
 * Backs a list of albums: getView binds each AlbumInfo to a row held in TubaViewHolder2, loads its
 * image through PictureLoader2 and attaches a TubaItemClickListener2. The activity, handler and
 * userManager fields are read by those listeners. setImageCache has to be called before rows bind,
 * or no images load.
 */
public class TubaListAdapter2 extends BaseAdapter
{
	Activity activity;
	Handler handler;
	/**
	 * Fetched once in the constructor and used by every row's click listener to decide whose album
	 * page opens.
	 */
	com.valtatix.tubar.manager.account.AccountManager userManager;
	
	private ArrayList items;
	private LayoutInflater inflater;
	private PictureLoader2 imageCache;
	
	/**
	 * Reassigned on each inflation, so it refers only to the latest inflated row's picture view.
	 */
	private ImageView placeholder;
	
	public TubaListAdapter2(Activity activity, ArrayList items)
	{
		this.activity = activity;
		this.items = items;
		handler = new Handler();
		
		inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		userManager = AppManager.getAccountManager(this.activity.getApplicationContext());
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
				imageCache.displayFit(imageUrl, image, 904, null, new TubaImageLoadListener(this));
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
		TubaViewHolder2 holder;

		if (view == null)
		{
			holder = new TubaViewHolder2();
			view = inflater.inflate(R.layout.listitem_tuba2, null);
			
			holder.layout = (RelativeLayout)view.findViewById(R.id.layout_tuba);
			holder.avatar = (ImageView)view.findViewById(R.id.img_hand);
			holder.titleText = (TextView)view.findViewById(R.id.text_title);
			holder.subtitleText = (TextView)view.findViewById(R.id.text_time);
			holder.viewCountText = (TextView)view.findViewById(R.id.text_view_count);
			
			placeholder = (ImageView)view.findViewById(R.id.img_pic);
			placeholder.setTag("UNCLEAR");

			view.setTag(holder);
		}
		else
		{
			holder = (TubaViewHolder2)view.getTag();
		}

		AlbumInfo item = (AlbumInfo)items.get(position);

		holder.titleText.setText(item.albumId);
		// For example, extra 8 renders "共8张" and count 3 renders "3人围观".
		holder.subtitleText.setText("共" + item.extra + "张");
		holder.viewCountText.setText(item.count + "人围观");
		
		loadImage(item.albumName, holder.avatar);
		
		// Recreated on each bind so a recycled row opens the item it shows now.
		holder.layout.setOnClickListener(new TubaItemClickListener2(this, item));

		return view;
	}
}
