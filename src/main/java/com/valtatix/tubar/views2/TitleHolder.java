/*
 * View holder caching the title TextView of a PictureListAdapter row.
 */
package com.valtatix.tubar.views2;

import android.widget.TextView;

public class TitleHolder {
    TextView titleView;
}
