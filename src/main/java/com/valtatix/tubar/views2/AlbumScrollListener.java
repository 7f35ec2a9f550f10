/*
 * Pauses the album adapter's image loader while the list flings and resumes it on every other
 * scroll state.
 */
package com.valtatix.tubar.views2;

import android.widget.AbsListView;

import com.valtatix.tubar.manager.cache.ImageCache;

class AlbumScrollListener implements AbsListView.OnScrollListener
{
    final AlbumView album;

    AlbumScrollListener(AlbumView _p)
    {
        album = _p;
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    	// Pause image loading while flinging
    	if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
    		
    		if(album.adapter != null){
    		ImageCache cache = album.adapter.getLoader();
    		if(cache != null) {
    			cache.setPaused(true);
    		}
    		}
    	} else {

    		if(album.adapter != null){
    		ImageCache cache = album.adapter.getLoader();
    		if(cache != null) {
    			cache.setPaused(false);
    		}
    		}
    	}
    }
}
