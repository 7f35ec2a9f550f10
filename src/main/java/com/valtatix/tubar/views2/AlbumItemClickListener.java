/*
 * Opens the right page for a tapped album entry, chosen by the entry's numeric action code.
 */
package com.valtatix.tubar.views2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.model.TopicsInfo;
import com.valtatix.tubar.views.EnlargeActivity;
import com.valtatix.tubar.views.FriendTubaActivity;
import com.valtatix.tubar.views.MyTubaActivity;

import java.util.ArrayList;

/**
 * Listens to the click action on the list of items.
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener
{

    final AlbumView album;

    AlbumItemClickListener(AlbumView _p)
    {
        album = _p;
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View childView, int i, long l)
    {
        // The click position indexes album.items directly, so the rows shown by the list must line
        // up with that list one for one.
        final TopicsInfo item = (TopicsInfo) album.items.get(i);
        // Any action value other than 0 to 3 falls through the switch and the tap does nothing.
        switch (item.action)
        {
            case 0:
                if (item.albumInfo != null)
                {
                    // Action 0 opens the user's own album page when the logged-in user id equals
                    // albumInfo.shareUrl, otherwise the friend page; without albumInfo nothing
                    // opens.
                    if (album.accountManager.isLoggedIn()
                        && album.accountManager.getUserId().equals(item.albumInfo.shareUrl))
                    {
                        MyTubaActivity.start(album.getActivity(), item.albumInfo);
                    }
                    else
                    {
                        FriendTubaActivity.start(album.getActivity(), item.albumInfo);
                    }
                }
                break;

            case 1:
                if (item.albumInfo != null)
                {
                    ((TuBarApp) album.getActivity().getApplication()).setPictureList(null);
                    EnlargeActivity.launch(album.getActivity(), 0, item.albumInfo, null, false);
                }
                break;

            // Actions 2 and 3 share one path: actionWeb is opened with a VIEW intent, an empty
            // link does nothing, and any exception from parsing or launching is caught and printed
            // instead of reaching the list.
            case 2:
            case 3:
                try
                {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    if (!TextUtils.isEmpty(item.actionWeb))
                    {
                        intent.setData(Uri.parse(item.actionWeb));
                        album.startActivity(intent);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
        }
    }
}
