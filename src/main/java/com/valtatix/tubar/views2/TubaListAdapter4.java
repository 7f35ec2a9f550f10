/*
 * Backs the wall list, where each row shows one album's thumbnail, title, time and a horizontal
 * strip of its photos. photoMap maps each AlbumInfo to its photo list, and items holds the same
 * keys in row order. Strip adapters are cached per row in a map capped at two entries.
 * photoIndexes and selectedIndexes, both keyed by row position, let rebuilt rows restore the strip
 * scroll and caption. Thumbnail and index callbacks post their view updates to handler.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.HorizontalListView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.util.TimeAgoFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public class TubaListAdapter4 extends BaseAdapter {
	
	// Each value list is shared with that row's PhotoStripAdapter, which appends fetched pages to
	// it.
	LinkedHashMap photoMap;
	private ArrayList items;	
	Activity activity;
	private LayoutInflater inflater;
	// Row position to PhotoStripAdapter, holding at most two entries.
	private HashMap stripAdapters;
	// Row position to the strip's latest index, written by ImageIndexCallback.onIndexChanged and
	// read to restore scrolling.
	SparseIntArray photoIndexes;
	// Row position to the settled index whose caption is shown, written by IndexTextUpdater.
	SparseIntArray selectedIndexes;
	private LinearLayout.LayoutParams itemLayoutParams;	
	Handler handler;
	private static Bitmap placeholderBitmap;
	private PictureLoader2 pageCache;
	AccountManager accountManager;

	public TubaListAdapter4(Activity activity, PictureLoader2 pageCache) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.pageCache = pageCache;
		
		if (placeholderBitmap == null) 
			placeholderBitmap = DeviceHelper.decodeSampledBitmap(activity.getApplicationContext(), R.drawable.single_placeholder);
		
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// Rows are 60% of the screen width high, the same height PhotoStripAdapter uses for its
		// strip.
		int itemHeight = (int)(dm.widthPixels * 0.6);
		itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
		photoIndexes = new SparseIntArray();
		selectedIndexes = new SparseIntArray();
		handler = new Handler();
		photoMap = new LinkedHashMap();
		items = new ArrayList();	
		accountManager = AppManager.getAccountManager(this.activity.getApplicationContext());
		
		// Access order true makes RecentLinkedMap evict the least recently used strip adapter.
		stripAdapters = new RecentLinkedMap(this, 2, 0.75f, true);
	}	
	
	public LinkedHashMap getPhotoMap(){
		return photoMap;	
	}	
	
	// Both collections are cleared before the new entries go in, and the saved indexes are dropped
	// because positions now point to other albums. Cached strip adapters stay until
	// clearStripAdapters runs.
	public void replaceEntries(LinkedHashMap entryList){		
		photoMap.clear();
		items.clear();
		photoMap.putAll(entryList);
		
		// items follows the key order of entryList, so the order of a LinkedHashMap becomes the
		// row order.
		for (Object entry : entryList.keySet()){
			items.add((AlbumInfo)entry);
		}
		
		// reset tracking indexes
		photoIndexes.clear();
		selectedIndexes.clear();
		
		notifyDataSetChanged();
	}
	
	public void clearStripAdapters(){
		if (stripAdapters != null)
			stripAdapters.clear();
	}
	
	// Rows are appended after the existing ones. A key already present has its list replaced in
	// photoMap but is added to items a second time.
	public void addEntries(LinkedHashMap entryList){		
		photoMap.putAll(entryList);

		for (Object entry : entryList.keySet()){
			items.add((AlbumInfo)entry);
		}
		
		notifyDataSetChanged();
	}
	
	public PictureLoader2 getPageCache() {
		return pageCache;
	}	

	public ArrayList getItems() {
		return items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TubaViewHolder3 holder;
		
        if (convertView == null ) {
        	convertView = inflater.inflate(R.layout.item_wall, null);
        	holder = new TubaViewHolder3();
        	holder.photoStrip = (HorizontalListView) convertView.findViewById(R.id.horizontalListView1);
        	holder.imageView = (ImageView)convertView.findViewById(R.id.imageView1);
        	holder.titleView = (TextView)convertView.findViewById(R.id.textView1);
        	holder.subtitleView = (TextView)convertView.findViewById(R.id.textView2);
        	holder.timeView = (TextView)convertView.findViewById(R.id.textView3);    
        	holder.photoStrip.setLayoutParams(itemLayoutParams);
        	convertView.setTag(holder);
        } else {
            holder = (TubaViewHolder3)convertView.getTag();
        }
        
        AlbumInfo entry = (AlbumInfo)items.get(position);
        holder.titleView.setText(entry.albumId);	
        holder.timeView.setText(TimeAgoFormatter.getInstance().formatTimestamp(entry.owner));
        
        ArrayList captions = (ArrayList) photoMap.get(entry);
        
    	// A position never stored reads as 0, so the first photo's caption is shown.
    	int selectedIndex = selectedIndexes.get(position);
    	// If captions is null, the subtitle keeps whatever text it had.
    	if (captions != null && selectedIndex < captions.size()){
    		Post dm = (Post)captions.get(selectedIndex);
    		if (dm != null)
    			holder.subtitleView.setText(dm.caption);
    	}    	
        
    	pageCache.displayFit(entry.albumName, holder.imageView, 901, 
    			placeholderBitmap, new ThumbLoadCallback(this));

		holder.imageView.setOnClickListener(new OpenTubaClickListener4(this, entry));
		holder.titleView.setOnClickListener(new OpenTubaTouchListener(this, entry));
        
        PhotoStripAdapter stripAdapter;
        
		// Keys are boxed Integer positions. A hit reattaches the cached adapter with its appended
		// pages and scroll maximum, and this get also marks it recently used. A miss builds a new
		// adapter, which may evict the oldest one.
		if (stripAdapters.get(position) != null){
			stripAdapter = (PhotoStripAdapter)stripAdapters.get(position);
			holder.photoStrip.setAdapter(stripAdapter);
		} else {
			stripAdapter = new PhotoStripAdapter(activity, pageCache, position, holder.photoStrip, entry, captions);
			holder.photoStrip.setAdapter(stripAdapter);
			stripAdapters.put(position, stripAdapter);
		}

		final TextView subtitleView = holder.subtitleView;
	        
		// A new listener on each bind ties index updates to this row's position and its caption
		// view.
		holder.photoStrip.setOnPhotoIndexListener(new ImageIndexCallback(this, position, 
				captions, subtitleView));	
		
		// restore previous position
        if (photoIndexes.get(position) != -1){
        	// An absent key reads as 0 rather than -1, so a row with no stored index still scrolls
        	// to index 0.
        	holder.photoStrip.scrollToIndex(photoIndexes.get(position));
        }
		
		return convertView;
	}
}
