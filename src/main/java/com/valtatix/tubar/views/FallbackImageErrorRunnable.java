/*
 * Runs on EditPictrueFragment's handler when ImageLoadFallbackCallback reports an error. The view
 * falls back to the logo drawable with no background, and the fragment's title text is hidden.
 */
package com.valtatix.tubar.views;

import android.view.View;
import android.widget.ImageView;

import com.valtatix.tubar.R;

class FallbackImageErrorRunnable
implements Runnable {

    /* Property variables */
    private final ImageView view;

    /* Parent callback */
    final ImageLoadFallbackCallback owner;

    FallbackImageErrorRunnable(
            ImageLoadFallbackCallback owner,
            ImageView view)
    {
        this.owner = owner;
        this.view = view;
    } /* FallbackImageErrorRunnable */

    @Override
    public void run()
    {
        view.setImageResource(R.drawable.img_logo);
        // Removes any background, including the white one that the loaded path sets on the view.
        view.setBackgroundDrawable(null);
        owner.fragment.titleText.setVisibility(View.GONE);
    }

}
