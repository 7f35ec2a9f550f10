/*
 * Holds one strip cell's child views, filled once on inflation and read back from the view tag
 * when the cell is recycled.
 */
package com.valtatix.tubar.views2;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PhotoViewHolder {
	ImageView photoView;
	FrameLayout photoFrame;
	LinearLayout badgeLayout;
	TextView countText;	
	ImageView typeIcon;	
	ImageView extraIcon;
}
