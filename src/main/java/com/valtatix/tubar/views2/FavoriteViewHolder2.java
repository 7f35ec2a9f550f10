/*
 * Holds the row views that getView finds once and then stores as the row's tag.
 */
package com.valtatix.tubar.views2;

import android.widget.ImageView;
import android.widget.TextView;

class FavoriteViewHolder2 {
  TextView dayText;
  TextView dateText;
  TextView countText;
  ImageView thumbnail;
}
