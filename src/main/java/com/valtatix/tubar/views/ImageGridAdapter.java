/*
 * List adapter that lays a flat list of posts out as rows of three image cells, so the list's row
 * count is the item count divided by three, rounded up. getView reuses or inflates a row, sizes
 * its cells from the screen width, then binds its slots to items index*3, +1 and +2, hiding slots
 * past the end. bindItem picks which overlay badge each cell shows and asks the inherited loader
 * for the thumbnail. The loader's result comes back through GridImageCallback on this adapter's
 * handler, and each cell's click listener carries the row start index to EnlargeActivity.
 */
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
import android.widget.RelativeLayout;

import com.valtatix.tubar.manager.cache.CacheAdapter;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;

public class ImageGridAdapter extends CacheAdapter
{
  private LayoutInflater inflater;
  private Bitmap placeholder;
  /**
   * Shared with the enlarge listeners, which hand this same list to the application; replace it
   * through setItems so itemCount and rowCount stay in step.
   */
  ArrayList items;
  /**
   * Cached size of items; 0 when items is null.
   */
  private int itemCount;
  /**
   * What getCount reports: itemCount divided by three, rounded up.
   */
  private int rowCount;
  Activity activity;
  private int itemWidth = 0;
  private int itemHeight = 0;
  /**
   * Made on the constructing thread; image callbacks post their view updates here.
   */
  Handler handler;
  /**
   * Album passed to EnlargeActivity; the cell click listeners do nothing while it is null.
   */
  AlbumInfo tuba;

  public ImageGridAdapter(Activity activity, ArrayList items)
  {
    this.activity = activity;

    this.items = items;
    this.inflater = LayoutInflater.from(this.activity);

    // Each cell is a third of the screen width minus 11 pixels, with a 7:5 height: on a 720-pixel
    // screen, 720 / 3 - 11 = 229 wide and 229 * 7 / 5 = 320 high with integer division.
    int screenWidth = DeviceHelper.getScreenSize(activity)[0];
    this.itemWidth = (screenWidth / 3 - 11);
    this.itemHeight = (this.itemWidth * 7 / 5);
    if (this.items != null) {
      this.itemCount = this.items.size();
    }
    this.handler = new Handler();
    // e.g. 7 items give 7 / 3 + 1 = 3 rows and 6 items give 2; a null list leaves itemCount at its
    // default 0, so 0 rows.
    this.rowCount = (this.itemCount % 3 == 0 ? this.itemCount / 3 : this.itemCount / 3 + 1);
  }

  /**
   * Sets the badges of one cell, index 0, 1 or 2 for left, middle or right, from the post's
   * thumbnail and createdAt. A post counts as GIF when both strings are non-empty and createdAt
   * ends in .gif or .GIF; the stats badge then shows if voice is set, otherwise the GIF badge.
   * Visibility 0 is VISIBLE and 4 is INVISIBLE. Any other index changes nothing.
   */
  private void bindItem(ViewHolder viewHolder, Post post, int index)
  {
    String imageUrl = post.thumbnail;
    String fileName = post.createdAt;

    switch (index)
    {
    case 0:
      // With neither photoInfo nor a thumbnail, neither the badges nor the image are touched, so a
      // recycled row keeps what it showed before.
      if ((TextUtils.isEmpty(fileName))
        || (TextUtils.isEmpty(imageUrl))
        || ((!fileName.endsWith(".gif")) && (!fileName.endsWith(".GIF"))))
      {
        // For a non-GIF post, photoInfo wins and shows the photo badge. Otherwise the voice badge
        // shows when voice is set.
        if (post.photoInfo != null) {
          viewHolder.leftGifIcon.setVisibility(4);
          viewHolder.leftStatsIcon.setVisibility(4);
          viewHolder.leftPhotoIcon.setVisibility(0);
          loadImage(imageUrl, viewHolder.leftImage);
        }
        else if (!TextUtils.isEmpty(imageUrl)) {
          viewHolder.leftGifIcon.setVisibility(4);
          if (post.voice != null)
            viewHolder.leftStatsIcon.setVisibility(0);
          else {
            viewHolder.leftStatsIcon.setVisibility(4);
          }
          viewHolder.leftPhotoIcon.setVisibility(4);
          loadImage(imageUrl, viewHolder.leftImage);
        }

      }
      else if (post.voice != null) {
        viewHolder.leftGifIcon.setVisibility(4);
        viewHolder.leftStatsIcon.setVisibility(0);
        viewHolder.leftPhotoIcon.setVisibility(4);
        loadImage(imageUrl, viewHolder.leftImage);
      } else {
        viewHolder.leftGifIcon.setVisibility(0);
        viewHolder.leftStatsIcon.setVisibility(4);
        viewHolder.leftPhotoIcon.setVisibility(4);
        loadImage(imageUrl, viewHolder.leftImage);
      }

      break;
    case 1:
      if ((TextUtils.isEmpty(fileName))
        || (TextUtils.isEmpty(imageUrl))
        || ((!fileName.endsWith(".gif")) && (!fileName.endsWith(".GIF"))))
      {
        if (post.photoInfo != null) {
          viewHolder.middleGifIcon.setVisibility(4);
          viewHolder.middleStatsIcon.setVisibility(4);
          viewHolder.middlePhotoIcon.setVisibility(0);
          loadImage(imageUrl, viewHolder.middleImage);
        }
        else if (!TextUtils.isEmpty(imageUrl)) {
          viewHolder.middleGifIcon.setVisibility(4);
          if (post.voice != null)
            viewHolder.middleStatsIcon.setVisibility(0);
          else {
            viewHolder.middleStatsIcon.setVisibility(4);
          }
          viewHolder.middlePhotoIcon.setVisibility(4);
          loadImage(imageUrl, viewHolder.middleImage);
        }

      }
      else if (post.voice != null) {
        viewHolder.middleGifIcon.setVisibility(4);
        viewHolder.middleStatsIcon.setVisibility(0);
        viewHolder.middlePhotoIcon.setVisibility(4);
        loadImage(imageUrl, viewHolder.middleImage);
      } else {
        viewHolder.middleGifIcon.setVisibility(0);
        viewHolder.middleStatsIcon.setVisibility(4);
        viewHolder.middlePhotoIcon.setVisibility(4);
        loadImage(imageUrl, viewHolder.middleImage);
      }
      break;
    case 2:
      // Same badge rules as the other two slots, with the GIF test written first rather than
      // negated.
      if ((!TextUtils.isEmpty(fileName))
        && (!TextUtils.isEmpty(imageUrl))
        && ((fileName.endsWith(".gif")) || (fileName.endsWith(".GIF"))))
      {
        if (post.voice != null) {
          viewHolder.rightGifIcon.setVisibility(4);
          viewHolder.rightStatsIcon.setVisibility(0);
          viewHolder.rightPhotoIcon.setVisibility(4);
        } else {
          viewHolder.rightGifIcon.setVisibility(0);
          viewHolder.rightStatsIcon.setVisibility(4);
          viewHolder.rightPhotoIcon.setVisibility(4);
        }
        loadImage(imageUrl, viewHolder.rightImage);
      }
      else if (post.photoInfo != null) {
        viewHolder.rightGifIcon.setVisibility(4);
        viewHolder.rightStatsIcon.setVisibility(4);
        viewHolder.rightPhotoIcon.setVisibility(0);
        loadImage(imageUrl, viewHolder.rightImage);
      }
      else if (!TextUtils.isEmpty(imageUrl)) {
        viewHolder.rightGifIcon.setVisibility(4);
        viewHolder.rightPhotoIcon.setVisibility(4);
        if (post.voice != null)
          viewHolder.rightStatsIcon.setVisibility(0);
        else {
          viewHolder.rightStatsIcon.setVisibility(4);
        }
        loadImage(imageUrl, viewHolder.rightImage);
      }

    }
  }

  private void loadImage(String url, ImageView holder)
  {
    // Nothing loads until setPlaceholder has been called and the inherited loader is non-null; an
    // empty URL is also skipped, leaving the cell's old image in place.
    if ((TextUtils.isEmpty(url)) || (this.placeholder == null) || (this.loader == null)) {
      return;
    }

    // A new GridImageCallback per call routes the result back to this adapter's handler.
    this.loader.displayFit(url, holder, 905, this.placeholder, 
      new GridImageCallback(this));
  }

  public void setPlaceholder(Bitmap placeholder)
  {
    this.placeholder = placeholder;
  }

  public void setTuba(AlbumInfo tuba) {
    this.tuba = tuba;
  }

  /**
   * Recomputes itemCount and rowCount before notifyDataSetChanged so getCount already matches the
   * new list; null gives 0 rows.
   */
  public void setItems(ArrayList items)
  {
    this.items = items;
    if (this.items != null) {
      this.itemCount = this.items.size();
    } else {
      this.itemCount = 0;
    }
    this.rowCount = (this.itemCount % 3 == 0 ? this.itemCount / 3 : this.itemCount / 3 + 1);

    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    // Counts rows, not posts: 10 posts report 4.
    return this.rowCount;
  }

  /**
   * A row holds up to three posts, so no single item or id is given; getView reads items directly.
   */
  @Override
  public Object getItem(int index)
  {
    return null;
  }

  @Override
  public long getItemId(int index)
  {
    return 0L;
  }

  @Override
  public View getView(int index, View convertView, ViewGroup p)
  {
    ViewHolder holder;
    // A new row is inflated and its views looked up once, then kept as the row's ViewHolder tag so
    // recycled rows skip the lookups and sizing.
    if (convertView == null) {
      holder = new ViewHolder();

      convertView = this.inflater.inflate(2130903096, null);

      holder.leftCell = ((RelativeLayout)convertView.findViewById(2131099866));
      holder.middleCell = ((RelativeLayout)convertView.findViewById(2131099871));
      holder.rightCell = ((RelativeLayout)convertView.findViewById(2131099876));

      holder.leftImage = ((ImageView)convertView.findViewById(2131099867));
      holder.middleImage = ((ImageView)convertView.findViewById(2131099872));
      holder.rightImage = ((ImageView)convertView.findViewById(2131099877));

      holder.leftGifIcon = ((ImageView)convertView.findViewById(2131099868));
      // Each badge gets the same string tag; nothing in this adapter reads it back.
      holder.leftGifIcon.setTag("UNCLEAR");

      holder.middleGifIcon = ((ImageView)convertView.findViewById(2131099873));
      holder.middleGifIcon.setTag("UNCLEAR");

      holder.rightGifIcon = ((ImageView)convertView.findViewById(2131099878));
      holder.rightGifIcon.setTag("UNCLEAR");

      holder.leftStatsIcon = ((ImageView)convertView.findViewById(2131099870));
      holder.leftStatsIcon.setTag("UNCLEAR");

      holder.middleStatsIcon = ((ImageView)convertView.findViewById(2131099875));
      holder.middleStatsIcon.setTag("UNCLEAR");

      holder.rightStatsIcon = ((ImageView)convertView.findViewById(2131099880));
      holder.rightStatsIcon.setTag("UNCLEAR");

      holder.leftPhotoIcon = ((ImageView)convertView.findViewById(2131099869));
      holder.leftPhotoIcon.setTag("UNCLEAR");

      holder.middlePhotoIcon = ((ImageView)convertView.findViewById(2131099874));
      holder.middlePhotoIcon.setTag("UNCLEAR");

      holder.rightPhotoIcon = ((ImageView)convertView.findViewById(2131099879));
      holder.rightPhotoIcon.setTag("UNCLEAR");

      // Cell params are reused when the inflated layout supplies them and created otherwise;
      // either way the cell gets the computed size, the left cell a 10-pixel left margin and the
      // other two 6.
      LinearLayout.LayoutParams gridParams1 = (LinearLayout.LayoutParams)holder.leftCell.getLayoutParams();
      if (gridParams1 == null) {
        gridParams1 = new LinearLayout.LayoutParams(this.itemWidth, this.itemHeight);
        gridParams1.setMargins(10, 0, 0, 0);
      } else {
        gridParams1.width = this.itemWidth;
        gridParams1.height = this.itemHeight;
        gridParams1.setMargins(10, 0, 0, 0);
      }
      holder.leftCell.setLayoutParams(gridParams1);

      LinearLayout.LayoutParams gridParams2 = (LinearLayout.LayoutParams)holder.middleCell.getLayoutParams();
      if (gridParams2 == null) {
        gridParams2 = new LinearLayout.LayoutParams(this.itemWidth, this.itemHeight);
        gridParams2.setMargins(6, 0, 0, 0);
      } else {
        gridParams2.width = this.itemWidth;
        gridParams2.height = this.itemHeight;
        gridParams2.setMargins(6, 0, 0, 0);
      }
      holder.middleCell.setLayoutParams(gridParams2);

      LinearLayout.LayoutParams gridParams3 = (LinearLayout.LayoutParams)holder.rightCell.getLayoutParams();

      if (gridParams3 == null) {
        gridParams3 = new LinearLayout.LayoutParams(this.itemWidth, this.itemHeight);
        gridParams3.setMargins(6, 0, 0, 0);
      } else {
        gridParams3.width = this.itemWidth;
        gridParams3.height = this.itemHeight;
        gridParams3.setMargins(6, 0, 0, 0);
      }
      holder.rightCell.setLayoutParams(gridParams3);

      // One params object shared by all nine badges: wrap_content (-2) with a top margin of
      // itemHeight / 5 * 3, e.g. 320 / 5 * 3 = 192 pixels.
      RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(-2, -2);
      iconParams.setMargins(0, this.itemHeight / 5 * 3, 0, 0);

      holder.leftGifIcon.setLayoutParams(iconParams);
      holder.middleGifIcon.setLayoutParams(iconParams);
      holder.rightGifIcon.setLayoutParams(iconParams);
      holder.leftStatsIcon.setLayoutParams(iconParams);
      holder.middleStatsIcon.setLayoutParams(iconParams);
      holder.rightStatsIcon.setLayoutParams(iconParams);
      holder.leftPhotoIcon.setLayoutParams(iconParams);
      holder.middlePhotoIcon.setLayoutParams(iconParams);
      holder.rightPhotoIcon.setLayoutParams(iconParams);

      convertView.setTag(holder);
    }
    else {
      holder = (ViewHolder)convertView.getTag();
    }

    // First item of the row: row 3 covers items 9, 10 and 11.
    int position = index * 3;

    // Slots past the end are hidden with 8 (View.GONE); e.g. 7 items leave row 2 with only its
    // left cell.
    if (position < this.itemCount) {
      holder.leftCell.setVisibility(0);
      bindItem(holder, (Post)this.items.get(position), 0);
      // Every listener gets the row start; the middle and right listeners add 1 and 2 themselves.
      holder.leftCell.setOnClickListener(new GridItemEnlargeListener(this, position));
    } else {
      holder.leftCell.setVisibility(8);
    }

    if (position + 1 < this.itemCount) {
      holder.middleCell.setVisibility(0);
      bindItem(holder, (Post)this.items.get(position + 1), 1);
      holder.middleCell.setOnClickListener(new GridItemEnlargeListener2(this, position));
    } else {
      holder.middleCell.setVisibility(8);
    }

    if (position + 2 < this.itemCount) {
      holder.rightCell.setVisibility(0);
      bindItem(holder, (Post)this.items.get(position + 2), 2);
      holder.rightCell.setOnClickListener(new GridItemEnlargeListener3(this, position));
    } else {
      holder.rightCell.setVisibility(8);
    }

    return convertView;
  }
}
