/*
 * Posted when enlarging an image fails: it hides TouchImageFragment2's info view and puts the stub
 * image into the ImageView that failed.
 */
package com.valtatix.tubar.views;

import android.view.View;
import android.widget.ImageView;

import com.valtatix.tubar.R;

class Fragment2ErrorRunnable implements Runnable {
    @Override
    public void run() {

        owner.fragment.infoView.setVisibility(View.GONE);

        view.setImageResource(R.drawable.stub_image);
    }

    private final ImageView view;
    final Fragment2ImageCallback owner;

    Fragment2ErrorRunnable(
            Fragment2ImageCallback Fragment2imagecallback,
            ImageView imageview) {
        super();
        this.owner = Fragment2imagecallback;
        this.view = imageview;
    }
}
