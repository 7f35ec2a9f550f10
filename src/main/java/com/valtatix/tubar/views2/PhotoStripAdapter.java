/*
 * Feeds one album row's horizontal photo strip. getView sizes each photo frame to the screen,
 * starts an asynchronous image load and sets the badges. The PhotoScrollCallback installed by the
 * constructor calls loadMorePhotos near the end of the list. Fetched pages come back through
 * PhotoPageCallback and are appended on handler, which clears loading. When TubaListAdapter4
 * builds it, photos is the very list stored in that adapter's photoMap, so appends here grow that
 * list too.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.HorizontalListView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;

public class PhotoStripAdapter extends BaseAdapter {
	/**
	 * True while a page request is in flight; loadMorePhotos sets it, and PhotoPageAppender or
	 * PhotoPageCallback.onViewChanged clears it.
	 */
	boolean loading;
	ArrayList photos;
    /**
     * Bound to the looper of the thread that runs the constructor, so every posted bitmap and page
     * update runs on that thread.
     */
    Handler handler;
	private LayoutInflater inflater;
	AlbumInfo entry;
	private int stripHeight;
	private int screenWidth;
    Activity activity;
	/**
	 * Furthest strip index reached, keyed by the row position given to the constructor; an absent
	 * key reads as 0.
	 */
	SparseIntArray maxIndexes;
	private PictureLoader2 pageCache;
	/**
	 * Static, so it is decoded once and shared by all instances as the image for photos still
	 * loading.
	 */
	private static Bitmap placeholderBitmap;

	public PhotoStripAdapter(Activity activity, PictureLoader2 pageCache, int position, HorizontalListView stripView, 
			AlbumInfo entry, ArrayList photos) {
		loading = false;
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.photos = photos;
		this.entry = entry;
		maxIndexes = new SparseIntArray();
		this.pageCache = pageCache;
        handler = new Handler();

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // The strip height is 60% of the screen width, for example 600 px on a 1000 px screen, and
        // sizePhoto fits every photo into it.
        stripHeight = (int)(screenWidth * 0.6);
		
        if (placeholderBitmap == null) {
            placeholderBitmap = DeviceHelper.decodeSampledBitmap(this.activity, R.drawable.square_placeholder);
        }

		// The scroll callback is bound to this row's position, so paging state in maxIndexes stays
		// per row.
		stripView.setOnStripScrollListener(new PhotoScrollCallback(this, position));
	}
	

	final void loadMorePhotos() {
		loading = true;
		// The last photo is the paging cursor, so the list must hold at least one photo or get
		// throws.
		Post lastPhoto = (Post)photos.get(photos.size() - 1);
		AppManager.getRequestManager((activity).getApplicationContext()).
			 fetchPictureListAsync(new PhotoPageCallback(this), entry, null, lastPhoto, 18);
	}

	final void appendPhotos(ArrayList newPhotos) {
		// notifyDataSetChanged makes the strip rebuild with the larger count.
		photos.addAll(newPhotos);
		notifyDataSetChanged();
	}

	/**
	 * Scales a photo to the strip height, clamps its width between 40% of the screen and the full
	 * screen, and returns {width, height}. On a 1000 px screen (strip 600, minimum 400): 800x600
	 * stays 800x600; 300x900 would be 200 wide, so it widens to 400x600; 2000x500 would be 2400
	 * wide, so it is fitted to the screen as 1000x250.
	 */
	private int[] sizePhoto(FrameLayout frame, ImageView view, int photoWidth, int photoHeight) {
		int[] size = new int[2];
		AbsListView.LayoutParams frameParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, this.stripHeight);
		frame.setLayoutParams(frameParams);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)view.getLayoutParams();
		int scaled = (int)((float)(this.stripHeight * photoWidth) / photoHeight);
		int minWidth = (int)(this.screenWidth * 0.4);
		if (scaled < minWidth) {
			params.width = minWidth;
			params.height = this.stripHeight;
		} else if (scaled <= this.screenWidth && scaled >= minWidth) {
			params.width = scaled;
			params.height = this.stripHeight;
		} else {
			scaled = this.screenWidth * photoHeight / photoWidth;
			params.width = this.screenWidth;
			params.height = scaled;
		}

		// Centres the photo vertically; for example, a 250 px photo in a 600 px strip gets a 175
		// px top margin.
		params.topMargin = (this.stripHeight - params.height) / 2;
		params.rightMargin = 10;
		view.setLayoutParams(params);
		size[0] = params.width;
		size[1] = params.height;
		return size;
	}	
	
    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder holder;

		if (convertView == null) {
			// Cells are inflated once and then recycled, and the holder keeps the child views so
			// recycled cells skip findViewById.
			convertView = inflater.inflate(R.layout.item_tuba_photo, null);
			holder = new PhotoViewHolder();		
			holder.photoView = (ImageView) convertView.findViewById(R.id.photo);
			holder.photoFrame = (FrameLayout) convertView.findViewById(R.id.photo_frame);
			holder.badgeLayout = (LinearLayout) convertView.findViewById(R.id.badge_frame);
			holder.countText = (TextView) convertView.findViewById(R.id.badge_count);
			holder.typeIcon = (ImageView) convertView.findViewById(R.id.badge_type_icon);
			holder.typeIcon.setTag("UNCLEAR");
			holder.extraIcon = (ImageView) convertView.findViewById(R.id.extra_type_icon);	
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder)convertView.getTag();
		}

		Post photoMetadata = (Post)photos.get(position);
		
		// update size to fit image & frame
		int dimen[] = sizePhoto(holder.photoFrame, holder.photoView, 
				photoMetadata.width, photoMetadata.height);
		
		// The loader is asked for the description field at the size just computed, with a new
		// callback for each bind.
		pageCache.display(photoMetadata.description, holder.photoView, dimen[0], dimen[1], placeholderBitmap, new PhotoLoadCallback(this));
		// A new listener on each bind ties the click to this cell's current position after
		// recycling.
		holder.photoView.setOnClickListener(new EnlargePhotoClickListener(this, position));

	    int badgeCount = 0;
	    // A positive rank is shown as a count badge and counts toward badgeCount.
	    if (photoMetadata.rank > 0) {
	    	holder.countText.setVisibility(View.VISIBLE);
	    	holder.countText.setText(photoMetadata.rank + "");
	    	badgeCount++;
	    } else {
	    	holder.countText.setVisibility(View.GONE);
	    }
		
	    String photoType = photoMetadata.createdAt;
	    
		// Type icon priority is voice, then photoInfo, then a .gif or .GIF suffix; mixed-case
		// suffixes do not match.
		if (photoMetadata.voice != null) {
			++badgeCount;
			holder.typeIcon.setImageResource(R.drawable.stats_icon_selector);
		} else if (photoMetadata.photoInfo != null) {
			++badgeCount;
			holder.typeIcon.setImageResource(R.drawable.save_icon_selector);
		} else if (!TextUtils.isEmpty(photoType) && 
				(photoType.endsWith(".gif") || photoType.endsWith(".GIF"))){
			++badgeCount;
			holder.typeIcon.setImageResource(R.drawable.gif_icon_selector);
		} else {
			// Resource 0 clears any icon left on a recycled view.
			holder.typeIcon.setImageResource(0);
		}			
		
		// badgeCount is 0, 1 or 2 (one from rank, one from the type icon), and extraIcon shows
		// only when both are present.
		if (badgeCount == 0){
			holder.badgeLayout.setVisibility(View.GONE);
		} else if (badgeCount == 1){
			holder.badgeLayout.setVisibility(View.VISIBLE);
	    	holder.extraIcon.setVisibility(View.GONE);
		} else if (badgeCount == 2){
	    	holder.extraIcon.setVisibility(View.VISIBLE);
	    	holder.badgeLayout.setVisibility(View.VISIBLE);
		} 

		return convertView;
	}

}
