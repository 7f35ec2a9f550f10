/*
 * Lets getView reuse one grid row's views without looking them up again; each of the three cells
 * has its layout, its image and three icon views.
 */
package com.valtatix.tubar.views;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Views of one three-cell row, kept in the row's tag by ImageGridAdapter.getView.
 */
class ViewHolder {
    RelativeLayout leftCell;
    RelativeLayout middleCell;
    RelativeLayout rightCell;
    ImageView leftImage;
    ImageView middleImage;
    ImageView rightImage;
    /**
     * Left, middle and right name the cell that each view belongs to, in every group of three.
     */
    ImageView leftGifIcon;
    ImageView middleGifIcon;
    ImageView rightGifIcon;
    ImageView leftStatsIcon;
    ImageView middleStatsIcon;
    ImageView rightStatsIcon;
    ImageView leftPhotoIcon;
    ImageView middlePhotoIcon;
    ImageView rightPhotoIcon;
}
