package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnLoadMoreListener;
import com.valtatix.tubar.common.PullToRefreshView;

/**
 * Bound as a load-more callback. It calls album.loadAlbums.
 */
class AlbumRefreshListener implements OnLoadMoreListener
{
    final AlbumView album;

    AlbumRefreshListener(AlbumView _p)
    {
        album = _p;
    };

    @Override
    public void onLoadMore(final PullToRefreshView view)
    {
        album.loadAlbums();
    }
};
