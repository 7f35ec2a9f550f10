/*
 * Lets a header pull reload the album list from the start; the PullToRefreshView argument is
 * ignored and all the work is left to the album view.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnHeaderRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

/**
 * Bound as the header pull's callback. It calls album.loadAlbums.
 */
class AlbumRefreshListener implements OnHeaderRefreshListener
{
    final AlbumView album;

    AlbumRefreshListener(AlbumView _p)
    {
        album = _p;
    };

    @Override
    public void onHeaderRefresh(final PullToRefreshView view)
    {
        album.loadAlbums();
    }
};
