/*
 * List adapter that shows favourite topic entries, each as a day, a year.month date, a formatted
 * browse count and a cover thumbnail. setItems swaps in the backing list and notifies the list
 * view. getView reuses rows through a FavoriteViewHolder2 stored as the row tag, then asks the
 * shared PictureLoader2 to load the cover. Loaded bitmaps come back through ThumbnailCallback,
 * which posts them on this adapter's handler.
 */
package com.valtatix.tubar.views2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.cache.CacheAdapter;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.TopicsInfo;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.List;

public class FavoriteListAdapter2 extends CacheAdapter {

  private LayoutInflater inflater;
  private List items;
  private LinearLayout.LayoutParams itemLayoutParams;
  private Bitmap placeholderBitmap;
  /**
   * Created in the constructor with no Looper argument, so it posts to the looper of the thread
   * that built the adapter; ThumbnailCallback reads this field directly.
   */
  Handler handler;


  public FavoriteListAdapter2(Context context, PictureLoader2 cache) {
    inflater = LayoutInflater.from(context);
    loader = cache;

    // The thumbnail is 75% of the screen width, with a height of 0.41 times that width. On a
    // 1080-pixel-wide screen the width is 810 and the height is (int) 332.1 = 332.
    int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75f);
    placeholderBitmap = DeviceHelper.decodeSampledBitmap(context, R.drawable.default_cover_bg);
    itemLayoutParams = new LinearLayout.LayoutParams(width, (int) (width * 0.41f));
    
    handler=new Handler();
  }


  public void setItems(List items) {
    this.items = items;
    notifyDataSetChanged();
  }


  @Override
  public int getCount() {
    if (items == null) {
      return 0;
    }
    return items.size();
  }


  @Override
  public Object getItem(int position) {
    if (items == null) {
      return null;
    }
    return (TopicsInfo) items.get(position);
  }


  @Override
  public long getItemId(int position) {
    return position;
  }


  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    FavoriteViewHolder2 viewHolder;
    if (convertView == null) {
      viewHolder = new FavoriteViewHolder2();
      convertView = inflater.inflate(R.layout.fav_item_layout, null);

      viewHolder.dayText = (TextView) convertView.findViewById(R.id.day_text);
      viewHolder.dateText = (TextView) convertView.findViewById(R.id.date_text);
      viewHolder.countText = (TextView) convertView.findViewById(R.id.track_count_text);

      viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail_image);
      // Every row's thumbnail shares this one LayoutParams object, sized once in the constructor.
      viewHolder.thumbnail.setLayoutParams(itemLayoutParams);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (FavoriteViewHolder2) convertView.getTag();
    }

    // items is non-null here, because getCount returns 0 while it is null and the list then
    // requests no rows.
    TopicsInfo item = (TopicsInfo) items.get(position);
    viewHolder.dayText.setText(new StringBuilder().append(item.day).toString());
    // The month is appended as a plain number with no padding, so month 3 shows as ".3" after the
    // year.
    viewHolder.dateText.setText(new StringBuilder().append(item.year).append(".")
        .append(item.month).toString());
    viewHolder.countText.setText(DeviceHelper.formatCount(item.browseCount));

    // Each row gets a new ThumbnailCallback, so the loaded bitmap reaches the ImageView through
    // the adapter handler rather than being set by the loader.
    this.loader.displayFit(item.coverPicUrl, viewHolder.thumbnail, 923, placeholderBitmap,
    		new  ThumbnailCallback(this));

    return convertView;
  }

}
