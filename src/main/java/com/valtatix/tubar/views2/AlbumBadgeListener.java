/*
 * Mirrors state callbacks onto the album view's badges: a positive speed shows the dot, a positive
 * count shows the count badge with its number, and anything else hides them. Count changes through
 * onCountChanged are ignored.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.callback.StateCallback;

class AlbumBadgeListener implements StateCallback
{
    final AlbumView album;

    AlbumBadgeListener(AlbumView _p)
    {
        album = _p;
    };

    @Override
    public void onCountChanged(final int count)
    {
    }

    @Override
    public void onSpeedChanged(final int speed)
    {
        if (album.badgeDot != null && speed > 0)
        {
            album.badgeDot.setVisibility(View.VISIBLE);
        }
        else
        {
            album.badgeDot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStateChanged(final int count)
    {
        // Example: a count of 3 makes the badge visible with the text "3"; a count of 0 or below
        // hides it.
        if (album.badgeCount != null && count > 0)
        {
            album.badgeCount.setVisibility(View.VISIBLE);
            album.badgeCount.setText(count + "");
        }
        else
        {
            album.badgeCount.setVisibility(View.INVISIBLE);
        }

    }
};
