/*
 * Lets getView reuse one grid row's views without looking them up again; each of the three cells
 * has its layout, its image and three mark views.
 */
package com.valtatix.tubar.views;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Views of one three-cell row, kept in the row's tag by ImageGridAdapter2.getView.
 */
class GridRowHolder {
	RelativeLayout firstCell;
	RelativeLayout secondCell;
	RelativeLayout thirdCell;
	ImageView firstImage;
	ImageView secondImage;
	ImageView thirdImage;
	/**
	 * The marks come in triples named first, second and third, each view belonging to the cell at
	 * the same position.
	 */
	ImageView firstGifMark;
	ImageView secondGifMark;
	ImageView thirdGifMark;
	ImageView firstStatsMark;
	ImageView secondStatsMark;
	ImageView thirdStatsMark;
	ImageView firstInfoMark;
	ImageView secondInfoMark;
	ImageView thirdInfoMark;
}
