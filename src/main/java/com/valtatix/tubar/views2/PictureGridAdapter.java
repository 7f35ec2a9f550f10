/*
 * Feeds one category's horizontal list with rows of album cells. Row 0 shows a large left cell and
 * two small cells, and later rows show two small cells; a final row with one leftover album shows
 * it in the large cell. The album list and page counter live in the ListPage passed in and are
 * updated there as pages load, so a new adapter built from that ListPage resumes where the old one
 * stopped. Scrolling calls loadMore through ScrollListener, and LoadCallback and
 * AppendItemsRunnable bring results back on this adapter's Handler.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.common.HorizontalListView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.ListPage;
import com.valtatix.tubar.model.TitledLink;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;

public class PictureGridAdapter extends BaseAdapter {
    /**
     * This is the same list object as pageData.items, so appendItems grows pageData's list in
     * place.
     */
    private ArrayList items;
    private Bitmap placeholder;
    Activity activity;
    ListPage pageData;
    AccountManager userSession;
    private PictureLoader2 imageCache;
    Handler handler;
    private TitledLink category;
    /**
     * Set to screen width / 3 - 20. For example, a width of 1080 gives 340, which makes the large
     * cell 680 square.
     */
    private int itemWidth;
    /**
     * Mirrors items.size() and is recomputed whenever the list grows.
     */
    private int itemCount;
    private LayoutInflater inflater;
    /**
     * Row count derived from itemCount: 0 for no albums, 1 for one to three albums, and otherwise
     * (itemCount - 1) / 2 rounded up. Row 0 takes three albums and each later row takes two.
     */
    int rowCount;
    /**
     * Furthest visible position recorded by ScrollListener, keyed by this adapter's row position
     * in the outer list.
     */
    SparseIntArray scrollPositions;
    /**
     * Set by loadMore and cleared by LoadCallback.onPagingStart or by AppendItemsRunnable after a
     * fresh page. ScrollListener starts no fetch while it is true.
     */
    boolean loadingMore = false;
    /**
     * Next page to request. The constructor replaces this default with pageData.pageSize.
     */
    int page = 2;

    public PictureGridAdapter(Activity activity, ListPage pageData, Bitmap placeholder, PictureLoader2 imageCache, int rowPosition, HorizontalListView listView, TitledLink category) {
        this.activity = activity;
        this.pageData = pageData;
        this.items = pageData.items;
        this.page = pageData.pageSize;
        this.placeholder = placeholder;
        this.userSession = AppManager.getAccountManager(this.activity.getApplicationContext());
        this.imageCache = imageCache;
        // A Handler created without arguments binds to the constructing thread's looper, so posted
        // callbacks touch views on that thread.
        this.handler = new Handler();
        this.category = category;
        if (this.items != null) {
            this.itemCount = this.items.size();
            if (this.itemCount > 3) {
                // Worked example: 9 albums give (9 - 1) / 2 = 4 rows (3 + 2 + 2 + 2). 10 albums
                // give 4 + 1 = 5 rows, and the last of those rows holds one album.
                if ((this.itemCount - 1) % 2 == 0) {
                    this.rowCount = (this.itemCount - 1) / 2;
                } else {
                    this.rowCount = (this.itemCount - 1) / 2 + 1;
                }
            } else if (this.itemCount <= 3) {
                if (this.itemCount == 0) {
                    this.rowCount = 0;
                } else {
                    this.rowCount = 1;
                }
            }
        }

        this.scrollPositions = new SparseIntArray();
        this.inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        int[] screenSize = DeviceHelper.getScreenSize(this.activity.getApplicationContext());
        this.itemWidth = screenSize[0] / 3 - 20;
        // The listener gets the outer row position, so this adapter's scroll record is stored
        // under that key.
        listView.setOnPositionListener(new ScrollListener(this, rowPosition));
    }

    /**
     * Sets loadingMore but does not test it, so the caller must check the flag first to avoid a
     * second fetch.
     */
    final void loadMore() {
        this.loadingMore = true;
        // Requests page this.page with 9 albums for the category label. LoadCallback receives the
        // result.
        AppManager.getAlbumManager(this.activity.getApplicationContext()).fetchByName(this.page, 9, this.category.label, new LoadCallback(this));
    }

    private void bindLeftClick(GridCellHolder holder, AlbumInfo album) {
        holder.leftCell.setOnClickListener(new OpenTubaClickListener(this, album));
    }

    private void loadCellImage(GridCellHolder holder, AlbumInfo album, ImageView imageView, int imageSize) {
        // If the album, its name, the placeholder or the loader is missing, no request is made and
        // the ImageView is not touched.
        if (album != null && !TextUtils.isEmpty(album.albumName) && this.placeholder != null && this.imageCache != null) {
            // The album name is the key given to the loader, and ImageLoadCallback4 applies the
            // returned bitmap on this adapter's handler.
            this.imageCache.displayFit(album.albumName, imageView, imageSize, this.placeholder, new ImageLoadCallback4(this));
        }

    }

    /**
     * Called from AppendItemsRunnable. Null or empty input changes nothing and sends no change
     * notification. The row count is recomputed with the same rule as in the constructor.
     */
    final void appendItems(ArrayList newItems) {
        if (newItems != null && newItems.size() != 0) {
            this.items.addAll(newItems);
            this.itemCount = this.items.size();
            if (this.itemCount > 3) {
                if ((this.itemCount - 1) % 2 == 0) {
                    this.rowCount = (this.itemCount - 1) / 2;
                } else {
                    this.rowCount = (this.itemCount - 1) / 2 + 1;
                }
            } else if (this.itemCount <= 3) {
                if (this.itemCount == 0) {
                    this.rowCount = 0;
                } else {
                    this.rowCount = 1;
                }
            }

            // Makes the list read getCount and getView again with the new row count.
            this.notifyDataSetChanged();
        }
    }

    private void bindMiddleClick(GridCellHolder holder, AlbumInfo album) {
        holder.middleCell.setOnClickListener(new OpenTubaClickListener2(this, album));
    }

    private void bindRightClick(GridCellHolder holder, AlbumInfo album) {
        holder.rightCell.setOnClickListener(new OpenTubaClickListener3(this, album));
    }

    @Override
    public int getCount() {
        // Counts rows, not albums; getView maps each row back to album indexes.
        return this.rowCount;
    }

    @Override
    public Object getItem(int position) {
        // Reads the album list directly at the given index.
        return this.items == null ? null : (AlbumInfo) this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Builds row p starting from index 2p. Row 0 uses albums 2p, 2p+1 and 2p+2, and every other
     * row uses 2p+1 and 2p+2, so each album after the first three appears once.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridCellHolder holder;
        ArrayList itemList;
        int nextIndex;
        // A new row view has its children looked up once and sized from itemWidth. A recycled view
        // reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new GridCellHolder();
            convertView = this.inflater.inflate(2130903107, (ViewGroup) null);
            holder.leftCell = (RelativeLayout) convertView.findViewById(2131099911);
            holder.leftImage = (ImageView) convertView.findViewById(2131099912);
            holder.leftTitle = (TextView) convertView.findViewById(2131099913);
            holder.middleCell = (RelativeLayout) convertView.findViewById(2131099914);
            holder.rightCell = (RelativeLayout) convertView.findViewById(2131099917);
            holder.middleImage = (ImageView) convertView.findViewById(2131099915);
            holder.rightImage = (ImageView) convertView.findViewById(2131099918);
            holder.middleTitle = (TextView) convertView.findViewById(2131099916);
            holder.rightTitle = (TextView) convertView.findViewById(2131099919);
            // The large cell is two columns square, which matches the itemWidth * 2 height that
            // PictureRowAdapter gives the horizontal list.
            LinearLayout.LayoutParams largeParams = new LinearLayout.LayoutParams(this.itemWidth * 2, this.itemWidth * 2);
            LinearLayout.LayoutParams middleParams = new LinearLayout.LayoutParams(this.itemWidth, this.itemWidth);
            LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(this.itemWidth, this.itemWidth);
            holder.leftCell.setLayoutParams(largeParams);
            holder.leftCell.setPadding(6, 0, 0, 0);
            holder.middleCell.setLayoutParams(middleParams);
            holder.middleCell.setPadding(6, 0, 0, 3);
            holder.rightCell.setLayoutParams(rightParams);
            holder.rightCell.setPadding(6, 3, 0, 0);
            convertView.setTag(holder);
        } else {
            holder = (GridCellHolder) convertView.getTag();
        }

        // With 9 albums: row 0 shows 0, 1, 2; row 1 (index 2) shows 3, 4; row 2 shows 5, 6; row 3
        // (index 6) shows 7, 8.
        int index = position * 2;
        AlbumInfo item;
        int itemIndex;
        // Row 0 and the last row wrap their cells; middle rows set one column width below.
        convertView.setLayoutParams(new ViewGroup.LayoutParams(-2, -1));
        // Row 0 is tested before the last-row case, so a single-row grid of one to three albums
        // still uses the three-cell layout. Every branch sets all three cells' visibility because
        // a recycled row view keeps the state left by its previous position.
        if (position == 0) {
            holder.leftCell.setVisibility(0);
            if (index + 0 < this.itemCount) {
                item = (AlbumInfo) this.items.get(index + 0);
                holder.leftCell.setVisibility(0);
                holder.leftTitle.setText(item.albumId);
                // 904 and 103 are passed unchanged to the loader, for the large cell and the small
                // cells respectively.
                this.loadCellImage(holder, item, holder.leftImage, 904);
                this.bindLeftClick(holder, item);
            } else {
                holder.leftCell.setVisibility(8);
            }

            if (index + 1 < this.itemCount) {
                holder.middleCell.setVisibility(0);
                item = (AlbumInfo) this.items.get(index + 1);
                holder.middleTitle.setText(item.albumId);
                this.loadCellImage(holder, item, holder.middleImage, 103);
                this.bindMiddleClick(holder, item);
            } else {
                holder.middleCell.setVisibility(8);
            }

            if (index + 2 < this.itemCount) {
                holder.rightCell.setVisibility(0);
                item = (AlbumInfo) this.items.get(index + 2);
                holder.rightTitle.setText(item.albumId);
                this.loadCellImage(holder, item, holder.rightImage, 103);
                this.bindRightClick(holder, item);
            } else {
                holder.rightCell.setVisibility(8);
            }
        } else if (position == this.rowCount - 1) {
            // Last row with one album left: index + 2 reaches itemCount, so album index + 1 fills
            // the large cell alone. For example, 10 albums give row 4, index 8, album 9.
            if (this.itemCount <= index + 2) {
                holder.leftCell.setVisibility(0);
                holder.middleCell.setVisibility(8);
                holder.rightCell.setVisibility(8);
                if (index + 1 < this.itemCount) {
                    itemList = this.items;
                    itemIndex = index + 1;
                    item = (AlbumInfo) itemList.get(itemIndex);
                    holder.leftCell.setVisibility(0);
                    holder.leftTitle.setText(item.albumId);
                    this.loadCellImage(holder, item, holder.leftImage, 904);
                    this.bindLeftClick(holder, item);
                } else {
                    holder.leftCell.setVisibility(8);
                }
            } else {
                // Otherwise the last row holds two albums and uses the small cells, like a middle
                // row.
                holder.leftCell.setVisibility(8);
                holder.middleCell.setVisibility(0);
                holder.rightCell.setVisibility(0);
                holder.leftCell.setVisibility(8);
                if (index + 1 < this.itemCount) {
                    item = (AlbumInfo) this.items.get(index + 1);
                    holder.middleCell.setVisibility(0);
                    holder.middleTitle.setText(item.albumId);
                    this.loadCellImage(holder, item, holder.middleImage, 103);
                    this.bindMiddleClick(holder, item);
                } else {
                    holder.middleCell.setVisibility(8);
                }

                if (index + 2 < this.itemCount) {
                    holder.rightCell.setVisibility(0);
                    itemList = this.items;
                    itemIndex = index + 2;
                    item = (AlbumInfo) itemList.get(itemIndex);
                    holder.rightTitle.setText(item.albumId);
                    this.loadCellImage(holder, item, holder.rightImage, 103);
                    this.bindRightClick(holder, item);
                } else {
                    holder.rightCell.setVisibility(8);
                }
            }
        } else {
            // Middle rows never show the large cell.
            holder.leftCell.setVisibility(8);
            AlbumInfo rowItem;
            if (index + 1 < this.itemCount) {
                rowItem = (AlbumInfo) this.items.get(index + 1);
                holder.middleCell.setVisibility(0);
                holder.middleTitle.setText(rowItem.albumId);
                this.loadCellImage(holder, rowItem, holder.middleImage, 103);
                this.bindMiddleClick(holder, rowItem);
            } else {
                holder.middleCell.setVisibility(8);
            }

            if (index + 2 < this.itemCount) {
                holder.rightCell.setVisibility(0);
                itemList = this.items;
                nextIndex = index + 2;
                rowItem = (AlbumInfo) itemList.get(nextIndex);
                holder.rightTitle.setText(rowItem.albumId);
                this.loadCellImage(holder, rowItem, holder.rightImage, 103);
                this.bindRightClick(holder, rowItem);
            } else {
                holder.rightCell.setVisibility(8);
            }

            // Middle rows are fixed to one column wide because they hold only the small cells.
            convertView.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, -1));
        }

        return convertView;
    }
}
