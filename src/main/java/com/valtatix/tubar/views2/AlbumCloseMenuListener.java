package com.valtatix.tubar.views2;

import android.view.View;

/**
 * Closes the menu on click.
 */
class AlbumCloseMenuListener implements View.OnClickListener
{

    final AlbumView album;

    /**
     * Opens the secondary menu through MainActivity's sliding menu. The host must be a MainActivity.
     */
    AlbumCloseMenuListener(AlbumView _p)
    {
        album = _p;
    }

    @Override
    public void onClick(View v)
    {
        ((MainActivity) album.getActivity()).getSlidingMenu().showSecondaryMenu(true);
    }
}
