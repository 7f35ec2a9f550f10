package com.valtatix.tubar.views2;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * View references kept in each inflated cell's tag so a rebind skips the lookups.
 */
class SearchViewHolder {
    RelativeLayout itemContainer; /*Entire scope of the item: containing the image */
    RelativeLayout clickArea; /* Click area of the item */
    ImageView cover; /* image view*/
    ImageView playIcon; /*play_control image icon of gif*/
    /**
     * Shown for posts that have a voice.
     */
    ImageView gifIcon;
}
