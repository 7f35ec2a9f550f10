/*
 * Feeds photos to a FancyCoverFlow as an endless ring: once items are set, getCount reports
 * Integer.MAX_VALUE and every position is folded onto the list with modulo. Each cell is a
 * ReflectionImage half the screen wide and 0.8 of that tall. PictureLoader2 fills the cell,
 * showing a placeholder first, and ImageLoadCallback posts the bitmap back through this adapter's
 * handler.
 */
package com.valtatix.tubar.views2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valtatix.tubar.common.FancyCoverFlow;
import com.valtatix.tubar.common.ReflectionImage;
import com.valtatix.tubar.manager.cache.CacheAdapter;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.Photo;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;

public class CoverFlowAdapter extends CacheAdapter {
	
	/**
	 * Bound to the looper of the thread that builds the adapter; ImageLoadCallback posts bitmap
	 * updates here, so those run on that thread.
	 */
	Handler handler;
	
	protected PictureLoader2 loader2 = null;

	private ArrayList items;
	
	private Context context;
	
	private FancyCoverFlow.LayoutParams itemParams;
	
	private Bitmap placeholder;
	
	public CoverFlowAdapter(Context context, PictureLoader2 loader2) {
		this.context = context;
		this.handler = new Handler();
		this.loader2 = loader2;
		// Example: a screen 1080 pixels wide gives a width of 540 and a height of (int)(540*0.8) =
		// 432.
		int width = context.getResources().getDisplayMetrics().widthPixels / 2;
		this.placeholder = DeviceHelper.decodeSampledBitmap(context, 2130837594);
		this.itemParams = new FancyCoverFlow.LayoutParams(width, (int) (width*0.8f));
	}

	@Override
	public PictureLoader2 getLoader() {
		return loader2;
	}

	@Override
	public void setLoader(PictureLoader2 loader2) {
		this.loader2 = loader2;
	}

	public void setItems(ArrayList items) {
		this.items = items;
		this.notifyDataSetChanged();
	}
	
	
	/*******************
	 * Adapter Methods *
	 *******************/
	
	@Override
	public int getCount() {
		// Without items the flow is empty; with items, positions run far past the list size, so
		// scrolling can go on well beyond the last photo.
		return items == null ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Example: with 5 photos, position 12 maps to index 12 % 5 = 2.
		return items == null ? null : (Photo) items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		// Ids repeat every items.size() positions, so every copy of a photo gets its list index as
		// its id.
		return items == null ? position : position % items.size();
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ReflectionImage imageView;
		
		// Reused views are cast to ReflectionImage, so the flow must only pass back views this
		// adapter created.
		if (convertView == null) {
			
			imageView = new ReflectionImage(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(itemParams);
			
		} else {
			
			imageView = (ReflectionImage) convertView;
		}
		
		// Params are set again on reused views as well, so every cell keeps the same size.
		imageView.setLayoutParams(itemParams);
		Photo photo = (Photo) items.get(position % items.size());
		
		// The photo's title is what the loader is given to fetch.
		this.loader2.displayFit(photo.title, imageView, 926, placeholder, new ImageLoadCallback(this));
		
		return imageView;
	}
}
