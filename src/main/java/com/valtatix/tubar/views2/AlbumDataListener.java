/*
 * Forwards index callbacks to the album view's handler, so list changes run as AlbumDataUpdater
 * and index changes as AlbumIndexRunnable on that handler's thread.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.IndexCallback;

import java.util.List;

/**
 * Posts list updates to the album view's handler.
 */
class AlbumDataListener implements IndexCallback
{
    final AlbumView album;

    AlbumDataListener(AlbumView _p)
    {
        album = _p;
    };

    @Override
    @SuppressWarnings("unchecked")
    public void onListChanged(final List list)
    {
        album.handler.post(new AlbumDataUpdater(this, list));
    }

    @Override
    public void onIndexChanged(int i)
    {
        album.handler.post(new AlbumIndexRunnable(this));
    }
};
