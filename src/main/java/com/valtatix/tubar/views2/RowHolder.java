/*
 * View holder for one category row: its title and its horizontal album list.
 */
package com.valtatix.tubar.views2;

import android.widget.TextView;

import com.valtatix.tubar.common.HorizontalListView;

class RowHolder {
    TextView titleView;
    HorizontalListView pictureList;
}
