/*
 * View holder for one grid row, kept in the row view's tag. It holds the large left cell and the
 * two small cells, each with its image and title.
 */
package com.valtatix.tubar.views2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GridCellHolder {
    RelativeLayout leftCell;
    ImageView leftImage;
    TextView leftTitle;
    RelativeLayout middleCell;
    RelativeLayout rightCell;
    ImageView middleImage;
    ImageView rightImage;
    TextView middleTitle;
    TextView rightTitle;
}
