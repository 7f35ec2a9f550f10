package com.valtatix.tubar.views2;

import android.view.View;

/**
 * Opens the menu on click.
 */
class AlbumOpenMenuListener implements View.OnClickListener
{
    final AlbumView album;

    /**
     * Opens the menu through MainActivity's sliding menu. The host must be a MainActivity.
     */
    AlbumOpenMenuListener(AlbumView _home)
    {
        album = _home;
    }

    @Override
    public void onClick(View v)
    {
        ((MainActivity) album.getActivity()).getSlidingMenu().showMenu(true);
    }
};
