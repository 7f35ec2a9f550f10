/*
 * Holds one wall row's child views, filled once on inflation and read back from the view tag when
 * the row is recycled.
 */
package com.valtatix.tubar.views2;

import android.widget.ImageView;
import android.widget.TextView;

import com.valtatix.tubar.common.HorizontalListView;

public class TubaViewHolder3{
	public ImageView imageView;
	public TextView titleView;
	public TextView subtitleView;
	public TextView timeView;				
    public HorizontalListView photoStrip;
}
