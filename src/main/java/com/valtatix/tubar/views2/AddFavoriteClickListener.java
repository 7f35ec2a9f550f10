package com.valtatix.tubar.views2;

import android.view.View;

/**
 * Click listener that does nothing.
 */
class AddFavoriteClickListener implements View.OnClickListener
{
    final AddFavoriteFragment fragment;

    /**
     * Only holds the fragment. Clicks are taken with no effect.
     */
    AddFavoriteClickListener(AddFavoriteFragment _f)
    {
        fragment = _f;
    };

    @Override
    public void onClick(View v)
    {
        // Nothing to do.
    }
};
