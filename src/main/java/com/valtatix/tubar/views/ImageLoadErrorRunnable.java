/*
 * After a load error, hides the fragment's title text, puts the logo drawable into the view and
 * removes the view's background.
 */
package com.valtatix.tubar.views;

import android.view.View;
import android.widget.ImageView;

import com.valtatix.tubar.R;

class ImageLoadErrorRunnable
implements Runnable {

    /* Owner */
    final ImageLoadCallback owner;

    private final ImageView view;

    ImageLoadErrorRunnable(ImageLoadCallback owner, ImageView view)
    {
        this.owner = owner;
        this.view = view;
    } /* ImageLoadErrorRunnable */

    @Override
    public void run()
    {
        owner.fragment.titleText.setVisibility(View.GONE);
        view.setImageResource(R.drawable.img_logo);
        // Clears any background, such as the white fill that the loaded path sets.
        view.setBackgroundDrawable(null);
    }

}
