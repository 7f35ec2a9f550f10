/*
 * Holds the row views GameListAdapter finds once per inflated row; section rows fill only title.
 */
package com.valtatix.tubar.views3;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class GameViewHolder {

    Button actionButton;
    ImageView icon;
    TextView status;
    TextView title;

    GameViewHolder() {
    }
}
