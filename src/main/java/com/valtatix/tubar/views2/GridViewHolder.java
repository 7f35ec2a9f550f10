/*
 * Lets ImageGridAdapter reuse one row's views without looking them up again; each of the three
 * cells has a layout, an image and three mark views.
 */
package com.valtatix.tubar.views2;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Views of one ImageGridAdapter row: three cells, each with its image and gif, live and photo
 * marks.
 */
class GridViewHolder {
    RelativeLayout cellOne;
    RelativeLayout cellTwo;
    RelativeLayout cellThree;
    ImageView imageOne;
    ImageView imageTwo;
    ImageView imageThree;
    ImageView gifOne;
    ImageView gifTwo;
    ImageView gifThree;
    /**
     * Names end in One, Two or Three, after the cell the view belongs to, in every group.
     */
    ImageView liveOne;
    ImageView liveTwo;
    ImageView liveThree;
    ImageView photoOne;
    ImageView photoTwo;
    ImageView photoThree;
}
