/*
 * Closes the add-favorite fragment by popping the host's back stack. When the host is an
 * EnlargeActivity, it first sets that activity's listeners-playing state back to true.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.views.EnlargeActivity;

class CloseFavoriteClickListener implements View.OnClickListener {
    final AddFavoriteFragment fragment;

    CloseFavoriteClickListener(AddFavoriteFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        if (EnlargeActivity.class.isInstance(fragment.getActivity())) {
            ((EnlargeActivity) fragment.getActivity()).setListenersPlaying(true);
        }
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
