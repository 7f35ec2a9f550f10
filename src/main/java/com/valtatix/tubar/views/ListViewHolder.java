/*
 * Holds a FriendListAdapter cell's title and icon views, stored in the cell's tag.
 */
package com.valtatix.tubar.views;

import android.widget.ImageView;
import android.widget.TextView;

class ListViewHolder {
    TextView title;
    ImageView icon;
}
