/*
 * On click, reports a picture-music event when album info exists. It then asks VoiceManager to
 * play the picture's voice url, keyed by the fragment's hash code.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.manager.account.VoiceManager;

class FavoriteClickListener2 implements View.OnClickListener {
    final EnlargeFragment fragment;

    FavoriteClickListener2(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            if (fragment.albumInfo != null) {
                EventReporter.getInstance().reportPlayPicMusic(fragment.getActivity().getApplicationContext(), fragment.albumInfo.albumId);
            }
            if (fragment.getActivity() != null) {
                // The DownloadStateListener receives the fragment and the voice object along with
                // the request; picture and its voice must be non-null here.
                VoiceManager.getInstance().playVoice(fragment.picture.voice.url, fragment.hashCode(), new DownloadStateListener(fragment, fragment.picture.voice));
            }
        }
    }
}
