/*
 * Opens the notice behind the banner currently shown. SquareListUpdater fills paramMap by banner
 * index, and only for banners whose description is non-empty.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.model.Notice;

    class SquareItemClickListener implements View.OnClickListener {
        final SquareView squareView;

        SquareItemClickListener(SquareView squareview) {
            squareView = squareview;
        }

        public void onClick(View view) {
            int i = squareView.bannerView.getCurrentIndex();
            Notice notice = (Notice) squareView.paramMap.get(i);
            squareView.handleNotice(notice);
        }
    }
