/*
 * Posted when enlarging an image fails: it hides TouchImageFragment's title view and puts the stub
 * image into the ImageView that failed.
 */
package com.valtatix.tubar.views;

import android.view.View;
import android.widget.ImageView;

import com.valtatix.tubar.R;

class FragmentErrorRunnable implements Runnable {
    @Override
    public void run() {

        owner.fragment.titleView.setVisibility(View.GONE);

        view.setImageResource(R.drawable.stub_image);
    }

    private final ImageView view;
    final FragmentImageCallback owner;

    FragmentErrorRunnable(
            FragmentImageCallback fragmentimagecallback,
            ImageView imageview) {
        super();
        this.owner = fragmentimagecallback;
        this.view = imageview;
    }
}
