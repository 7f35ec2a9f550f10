/*
 * Connects the pull-to-refresh footer to the album view: pulling past the list end calls loadMore,
 * and the pulled view argument is unused.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnFooterRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

class AlbumLoadMoreListener implements OnFooterRefreshListener
{
    final AlbumView album;

    AlbumLoadMoreListener(AlbumView _home)
    {
        album = _home;
    };

    @Override
    public void onFooterRefresh(final PullToRefreshView view)
    {
        album.loadMore();
    }
};
