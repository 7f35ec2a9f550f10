/*
 * Shows a flat list of Post items as list rows of three image cells each; row n covers items 3n to
 * 3n+2. getView inflates and sizes a row once, keeps its views in a GridViewHolder, binds each
 * present item through bindItem and hides cells past the end of the list. bindItem picks which
 * badge overlay to show and asks the injected PictureLoader2 to load the image. Results come back
 * through ImageLoadCallback2, which posts an ImageApplyTask to this adapter's handler. Taps go to
 * one of three click listeners that reopen the same list in EnlargeActivity at the tapped item's
 * index.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

    /**
     * Serves as the context for inflating, for loading animations in ImageApplyTask and for
     * launching the viewer from the click listeners.
     */
    Activity activity;

    /**
     * Shared by every adapter instance. The first constructor decodes it, and later instances
     * reuse it as the placeholder for each load.
     */
    private static Bitmap placeholderBitmap;

    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the adapter.
     * ImageLoadCallback2 posts finished bitmaps here.
     */
    Handler handler;
    /**
     * Read by index and cast to Post in getView. The click listeners hand the whole list to the
     * application object.
     */
    ArrayList items;
    /**
     * Cached size of items, or 0 when items is null. getView checks indices against this value,
     * not against items.size().
     */
    private int itemCount;
    /**
     * Number of three-cell rows, the rounded-up value of itemCount / 3. getCount returns it.
     */
    private int rowCount;
    private LayoutInflater inflater;
    /**
     * Null until setImageLoader is called. Until then loadImage does nothing, and cells show only
     * what the layout gives them.
     */
    private PictureLoader2 imageLoader;
    /**
     * Cell width and height in pixels, fixed once in the constructor from the screen width.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;

    /**
     * Works out the row count from the first list, sizes the cells from the screen and decodes the
     * shared placeholder if no earlier instance did.
     */
    public ImageGridAdapter(Activity a, ArrayList items) {
        this.activity = a;
        this.items = items;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (this.items != null) {
            this.itemCount = this.items.size();
        }
        handler = new Handler();
        // Rounds the row count up. 7 items give 7 % 3 = 1, so rowCount = 1 + 7 / 3 = 3. 6 items
        // give exactly 2, and a null or empty list gives 0.
        if (itemCount % 3 == 0) {
            rowCount = itemCount / 3;
        } else {
            rowCount = 1 + itemCount / 3;
        }
        // Fits three cells across the screen, minus 11 pixels each: a 1080-pixel width gives 1080
        // / 3 - 11 = 349. The height keeps a 5:7 ratio using integer math, so 349 * 7 / 5 = 488.
        itemWidth = DeviceHelper.getScreenSize(a)[0] / 3 - 11;
        itemHeight = itemWidth * 7 / 5;

        if (placeholderBitmap == null) {
            placeholderBitmap = DeviceHelper.decodeSampledBitmap(activity, R.drawable.placeholder_grid);
        }
    }

    /**
     * Sets the badge overlays of one cell and starts its image load. A GIF item shows the live
     * badge when voice is non-null, else the GIF badge. A non-GIF item with photoInfo shows the
     * photo badge. Any other item with a non-empty description shows the live badge only when
     * voice is non-null. An item that matches none of these is left unbound, so the reused row
     * keeps its previous badges and image.
     */
    private void bindItem(GridViewHolder holder, Post newsInfo, int position) {
        // description is the URL that is loaded in every branch. createdAt only decides whether
        // the GIF branch is taken.
        String picUrlBig = newsInfo.description;
        String picUrl = newsInfo.createdAt;    //主要取上面这两个图片地址

        // position here is the cell slot within the row (0, 1 or 2), not the list index. Any other
        // value binds nothing.
        switch (position) {
            case 0:
                // The GIF branch needs both URLs non-empty and createdAt ending in .gif or .GIF
                // exactly. A mixed-case suffix such as .Gif falls through to the else branch.
                if (!TextUtils.isEmpty(picUrl) && !TextUtils.isEmpty(picUrlBig)
                        && (picUrl.endsWith(".gif") || picUrl.endsWith(".GIF"))) {
                    // A non-null voice shows the live badge in place of the GIF badge.
                    if (newsInfo.voice != null) {
                        holder.gifOne.setVisibility(View.INVISIBLE);
                        holder.liveOne.setVisibility(View.VISIBLE);
                        holder.photoOne.setVisibility(View.INVISIBLE);
                    } else {
                        holder.gifOne.setVisibility(View.VISIBLE);
                        holder.liveOne.setVisibility(View.INVISIBLE);
                        holder.photoOne.setVisibility(View.INVISIBLE);
                    }
                    loadImage(picUrlBig, holder.imageOne);
                } else {
                    // photoInfo is tested before description, so a non-GIF item with photoInfo
                    // always gets the photo badge, even when voice is set.
                    if (newsInfo.photoInfo != null) {
                        holder.gifOne.setVisibility(View.INVISIBLE);
                        holder.liveOne.setVisibility(View.INVISIBLE);
                        holder.photoOne.setVisibility(View.VISIBLE);
                        loadImage(picUrlBig, holder.imageOne);
                    } else if (!TextUtils.isEmpty(picUrlBig)) {
                        holder.gifOne.setVisibility(View.INVISIBLE);
                        if (newsInfo.voice != null) {
                            holder.liveOne.setVisibility(View.VISIBLE);
                        } else {
                            holder.liveOne.setVisibility(View.INVISIBLE);
                        }
                        holder.photoOne.setVisibility(View.INVISIBLE);
                        loadImage(picUrlBig, holder.imageOne);
                    }
                }
                break;
            // Same rules as slot 0, applied to the second cell's views.
            case 1:
                if (!TextUtils.isEmpty(picUrl) && !TextUtils.isEmpty(picUrlBig)
                        && (picUrl.endsWith(".gif") || picUrl.endsWith(".GIF"))) {
                    if (newsInfo.voice != null) {
                        holder.gifTwo.setVisibility(View.INVISIBLE);
                        holder.liveTwo.setVisibility(View.VISIBLE);
                        holder.photoTwo.setVisibility(View.INVISIBLE);
                    } else {
                        holder.gifTwo.setVisibility(View.VISIBLE);
                        holder.liveTwo.setVisibility(View.INVISIBLE);
                        holder.photoTwo.setVisibility(View.INVISIBLE);
                    }
                    loadImage(picUrlBig, holder.imageTwo);
                } else {
                    if (newsInfo.photoInfo != null) {
                        holder.gifTwo.setVisibility(View.INVISIBLE);
                        holder.liveTwo.setVisibility(View.INVISIBLE);
                        holder.photoTwo.setVisibility(View.VISIBLE);
                        holder.photoThree.setImageResource(R.drawable.grid_photo);
                        loadImage(picUrlBig, holder.imageTwo);
                    } else if (!TextUtils.isEmpty(picUrlBig)) {
                        holder.gifTwo.setVisibility(View.INVISIBLE);
                        if (newsInfo.voice != null) {
                            holder.liveTwo.setVisibility(View.VISIBLE);
                        } else {
                            holder.liveTwo.setVisibility(View.INVISIBLE);
                        }
                        holder.photoTwo.setVisibility(View.INVISIBLE);
                        loadImage(picUrlBig, holder.imageTwo);
                    }
                }
                break;
            // Same rules for the third cell. Only the order of the visibility updates differs from
            // the other slots.
            case 2:
                if (!TextUtils.isEmpty(picUrl) && !TextUtils.isEmpty(picUrlBig)
                        && (picUrl.endsWith(".gif") || picUrl.endsWith(".GIF"))) {
                    if (newsInfo.voice != null) {
                        holder.gifThree.setVisibility(View.INVISIBLE);
                        holder.liveThree.setVisibility(View.VISIBLE);
                        holder.photoThree.setVisibility(View.INVISIBLE);
                    } else {
                        holder.gifThree.setVisibility(View.VISIBLE);
                        holder.liveThree.setVisibility(View.INVISIBLE);
                        holder.photoThree.setVisibility(View.INVISIBLE);
                    }
                    loadImage(picUrlBig, holder.imageThree);
                } else {
                    if (newsInfo.photoInfo != null) {
                        holder.gifThree.setVisibility(View.INVISIBLE);
                        holder.liveThree.setVisibility(View.INVISIBLE);
                        holder.photoThree.setVisibility(View.VISIBLE);
                        loadImage(picUrlBig, holder.imageThree);
                    } else if (!TextUtils.isEmpty(picUrlBig)) {
                        holder.gifThree.setVisibility(View.INVISIBLE);
                        holder.photoThree.setVisibility(View.INVISIBLE);
                        if (newsInfo.voice != null) {
                            holder.liveThree.setVisibility(View.VISIBLE);
                        } else {
                            holder.liveThree.setVisibility(View.INVISIBLE);
                        }
                        loadImage(picUrlBig, holder.imageThree);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends a fitted load request only when the URL is non-empty, the shared placeholder was
     * decoded and a loader has been set. Otherwise the request is dropped without notice. Each
     * request gets its own ImageLoadCallback2 tied to this adapter.
     */
    private void loadImage(String imageUrl, ImageView imageView) {
        if (!TextUtils.isEmpty(imageUrl)) {
            if (placeholderBitmap != null && imageLoader != null) {
                imageLoader.displayFit(imageUrl, imageView,
                        905, placeholderBitmap,
                        new ImageLoadCallback2(this));
            }
        }
    }

    public void setImageLoader(PictureLoader2 imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Swaps in a new list, recomputes itemCount and rowCount with the same rounding as the
     * constructor, then tells the list view to rebind. A null list gives zero rows.
     */
    public void setItems(ArrayList items) {
        this.items = items;
        this.itemCount = this.items != null ? this.items.size() : 0;
        if (itemCount % 3 == 0) {
            rowCount = itemCount / 3;
        } else {
            rowCount = 1 + itemCount / 3;
        }
        notifyDataSetChanged();
    }

    /**
     * Reports rows, not items: 7 items give 3 rows.
     */
    @Override
    public int getCount() {
        return rowCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the row view for a row index. A new row is inflated, its views looked up, its cells
     * sized and its badges placed, and the holder is stored as the view's tag. A reused row only
     * reads its holder back, so sizes and layout params set here stay across reuse.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            holder = new GridViewHolder();
            // Inflating with no parent means only the row root lacks layout params. The cells
            // still get params from their own parent in the layout.
            convertView = inflater.inflate(R.layout.item_image_grid_layout, null);
            holder.cellOne = (RelativeLayout) convertView.findViewById(R.id.cell_one);
            holder.cellTwo = (RelativeLayout) convertView.findViewById(R.id.cell_two);
            holder.cellThree = (RelativeLayout) convertView.findViewById(R.id.cell_three);
            holder.imageOne = (ImageView) convertView
                    .findViewById(R.id.iv_image_one);
            holder.imageTwo = (ImageView) convertView
                    .findViewById(R.id.iv_image_two);
            holder.imageThree = (ImageView) convertView
                    .findViewById(R.id.iv_image_third);
            holder.gifOne = (ImageView) convertView
                    .findViewById(R.id.iv_gif_one);
            holder.gifOne.setTag("UNCLEAR");
            holder.gifTwo = (ImageView) convertView
                    .findViewById(R.id.iv_gif_two);
            holder.gifTwo.setTag("UNCLEAR");
            holder.gifThree = (ImageView) convertView
                    .findViewById(R.id.iv_gif_third);
            holder.gifThree.setTag("UNCLEAR");
            holder.liveOne = (ImageView) convertView
                    .findViewById(R.id.iv_live_one);
            holder.liveOne.setTag("UNCLEAR");
            holder.liveTwo = (ImageView) convertView
                    .findViewById(R.id.iv_live_two);
            holder.liveTwo.setTag("UNCLEAR");
            holder.liveThree = (ImageView) convertView
                    .findViewById(R.id.iv_live_third);
            holder.liveThree.setTag("UNCLEAR");
            holder.photoOne = (ImageView) convertView
                    .findViewById(R.id.iv_pic_one);
            holder.photoOne.setTag("UNCLEAR");
            holder.photoTwo = (ImageView) convertView
                    .findViewById(R.id.iv_pic_two);
            holder.photoTwo.setTag("UNCLEAR");
            holder.photoThree = (ImageView) convertView
                    .findViewById(R.id.iv_pic_third);
            holder.photoThree.setTag("UNCLEAR");

            // Each cell gets the computed width and height. The first cell has a 10-pixel left
            // margin and the other two 6 pixels. Params from the layout are overwritten in place,
            // and new ones are made only if a cell has none. The cast requires each cell's parent
            // to be a LinearLayout.
            LinearLayout.LayoutParams cell1Params = (LinearLayout.LayoutParams) holder.cellOne
                    .getLayoutParams();
            if (cell1Params == null) {
                cell1Params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                cell1Params.setMargins(10, 0, 0, 0);
            } else {
                cell1Params.width = itemWidth;
                cell1Params.height = itemHeight;
                cell1Params.setMargins(10, 0, 0, 0);
            }
            holder.cellOne.setLayoutParams(cell1Params);

            LinearLayout.LayoutParams cell2Params = (LinearLayout.LayoutParams) holder.cellTwo
                    .getLayoutParams();
            if (cell2Params == null) {
                cell2Params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                cell2Params.setMargins(6, 0, 0, 0);
            } else {
                cell2Params.width = itemWidth;
                cell2Params.height = itemHeight;
                cell2Params.setMargins(6, 0, 0, 0);
            }
            holder.cellTwo.setLayoutParams(cell2Params);

            LinearLayout.LayoutParams cell3Params = (LinearLayout.LayoutParams) holder.cellThree
                    .getLayoutParams();
            if (cell3Params == null) {
                cell3Params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                cell3Params.setMargins(6, 0, 0, 0);
            } else {
                cell3Params.width = itemWidth;
                cell3Params.height = itemHeight;
                cell3Params.setMargins(6, 0, 0, 0);
            }
            holder.cellThree.setLayoutParams(cell3Params);

            // One shared params object places every badge below the cell top by three fifths of
            // the height, computed as itemHeight / 5 * 3. With a height of 488 that gives 97 * 3 =
            // 291 pixels, because the division runs first.
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            imageParams.setMargins(0, itemHeight / 5 * 3, 0, 0);
            holder.gifOne.setLayoutParams(imageParams);
            holder.gifTwo.setLayoutParams(imageParams);
            holder.gifThree.setLayoutParams(imageParams);
            holder.liveOne.setLayoutParams(imageParams);
            holder.liveTwo.setLayoutParams(imageParams);
            holder.liveThree.setLayoutParams(imageParams);
            holder.photoOne.setLayoutParams(imageParams);
            holder.photoTwo.setLayoutParams(imageParams);
            holder.photoThree.setLayoutParams(imageParams);

            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // Turns a row index into an item index: row 2 starts at item 6. With 7 items, row 2 shows
        // item 6 in the first cell and hides the other two with GONE.
        int indexTemp = position * 3;
        if (indexTemp < itemCount) {
            holder.cellOne.setVisibility(View.VISIBLE);
            // Each element is cast to Post, so the list must hold only Post objects or a
            // ClassCastException is thrown here.
            bindItem(holder, (Post) items.get(indexTemp), 0);
            // A new listener is attached on every bind, so a reused row always opens the item it
            // now shows. All three listeners get the row's start index and add their own offset of
            // 0, 1 or 2.
            holder.cellOne.setOnClickListener(new ImageClickListener(this, indexTemp));
        } else {
            holder.cellOne.setVisibility(View.GONE);
        }
        if ((indexTemp + 1) < itemCount) {
            holder.cellTwo.setVisibility(View.VISIBLE);
            bindItem(holder, (Post) items.get(indexTemp + 1), 1);
            holder.cellTwo.setOnClickListener(new ImageNextClickListener(this, indexTemp));
        } else {
            holder.cellTwo.setVisibility(View.GONE);
        }
        if ((indexTemp + 2) < itemCount) {
            holder.cellThree.setVisibility(View.VISIBLE);
            bindItem(holder, (Post) items.get(indexTemp + 2), 2);

            holder.cellThree.setOnClickListener(new ImageThirdClickListener(this, indexTemp));
        } else {
            holder.cellThree.setVisibility(View.GONE);
        }
        return convertView;
    }

}
