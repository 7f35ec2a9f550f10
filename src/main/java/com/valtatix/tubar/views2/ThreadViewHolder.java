package com.valtatix.tubar.views2;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class ThreadViewHolder {
    ImageView cover; /*bg of card*/
    /**
     * Four thumbnail slots, filled in order from the item's posts.
     */
    ImageView imageOne;
    ImageView imageTwo;
    ImageView imageThree;
    ImageView imageFour;

    TextView nameView; /*nick name*/
    TextView countView;/*follow count*/
    TextView bioView; /*bio of user*/
    /**
     * Background switches between followed and follow.
     */
    ImageView followIcon;/*follow icon*/
    FrameLayout clickArea; /* Click area of the follow button*/
}
