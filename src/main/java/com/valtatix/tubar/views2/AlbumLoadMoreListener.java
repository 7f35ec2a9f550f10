package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

/**
 * Bound as a refresh callback. It calls album.loadMore.
 */
class AlbumLoadMoreListener implements OnRefreshListener
{
    final AlbumView album;

    AlbumLoadMoreListener(AlbumView _home)
    {
        album = _home;
    };

    @Override
    public void onRefresh(final PullToRefreshView view)
    {
        album.loadMore();
    }
};
