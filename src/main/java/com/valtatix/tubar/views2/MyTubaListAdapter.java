/*
 * Binds AlbumInfo items to album rows: a title, a count line, a viewer line, an image loaded by
 * URL and a click listener that opens the album. Images come back through MyTubaImageCallback and
 * are applied via this adapter's handler. MyTubaItemClickListener reads userManager and context
 * when a row is tapped. setImageLoader has to be called before rows bind, or their images are
 * skipped.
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
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.AlbumInfo;

import java.util.ArrayList;

/**
 * 个人图吧列表适配器
 *
 */
public class MyTubaListAdapter extends BaseAdapter {
    Activity context;
    AccountManager userManager;
    private ArrayList items;
    /**
     * Created in the constructor with no looper argument, so it posts to the looper of the thread
     * that built the adapter.
     */
    Handler handler;
    private ImageView lastImageView;
    private PictureLoader2 imageLoader;
    private LayoutInflater inflater;

    public MyTubaListAdapter(Activity context, ArrayList data) {
        this.context = context;
        items = data;
        inflater = (LayoutInflater) this.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        handler = new Handler();
        userManager = AppManager.getAccountManager(this.context.getApplicationContext());
    }

    private void loadImage(String url, ImageView view) {
        // Skipped for an empty URL or before setImageLoader; a recycled row then keeps the image
        // it showed for its previous item.
        if (TextUtils.isEmpty(url) || imageLoader == null) {
            return;
        }
        imageLoader.displayFit(url, view,
                904, null,
                new MyTubaImageCallback(this));
    }

    public void setImageLoader(PictureLoader2 imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setItems(ArrayList data) {
        items = data;
        notifyDataSetChanged();
    }

    @Override
	public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
	public Object getItem(int position) {
        return null;
    }

    @Override
	public long getItemId(int position) {
        return 0;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        MyTubaViewHolder holder = null;
        if (convertView == null) {
            holder = new MyTubaViewHolder();
            // Views are looked up only when a row is inflated; recycled rows reuse the holder
            // stored in the tag.
            convertView = inflater.inflate(2130903094, null);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.home_setting_layout);
            holder.avatar = (ImageView) convertView.findViewById(R.id.item_tuba_avatar);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_tuba_title);
            holder.countText = (TextView) convertView.findViewById(R.id.item_tuba_count);
            holder.viewersText = (TextView) convertView.findViewById(R.id.item_tuba_viewers);
            lastImageView = (ImageView) convertView.findViewById(R.id.friendask_personal_img_separat);
            lastImageView.setTag("UNCLEAR");
            convertView.setTag(holder);
        } else {
            holder = (MyTubaViewHolder) convertView.getTag();
        }

        // albumId fills the title, extra and count fill the two text lines, and albumName is
        // loaded as the image URL.
        AlbumInfo item = (AlbumInfo) items.get(position);
        holder.titleText.setText(item.albumId);
        holder.countText.setText("共" + item.extra + "张");
        holder.viewersText.setText(item.count + "人围观");
        loadImage(item.albumName, holder.avatar);
        // A new listener is set on every bind, so a recycled row opens the item it now shows.
        holder.container.setOnClickListener(new MyTubaItemClickListener(this, item));
        return convertView;
    }
}
