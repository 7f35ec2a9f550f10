/*
 * Holds a grid cell's title and icon views, kept in the cell's tag so they can be reused.
 */
package com.valtatix.tubar.views;

import android.widget.ImageView;
import android.widget.TextView;

class GridViewHolder {
    TextView title;
    ImageView icon;
}
