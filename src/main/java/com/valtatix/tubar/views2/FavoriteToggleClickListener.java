/*
 * Handles a click in AddFavoriteFragment. When the platform account is bound, it flips a boolean
 * in the settings store and refreshes the fragment's share buttons. Otherwise it starts binding
 * that account, and TaskCompletionCallback receives the result. Every path calls getActivity(), so
 * the fragment must still be attached.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;

    class FavoriteToggleClickListener implements View.OnClickListener {
        final AddFavoriteFragment fragment;

        FavoriteToggleClickListener(AddFavoriteFragment addfavoritefragment) {
            fragment = addfavoritefragment;
        }

        public void onClick(View view) {
            if (AppManager.getAccountManager(fragment.getActivity().getApplicationContext()).isBound(Platform.QQ_SHUOSHUO)) {
                if (AppManager.getSettingsStore(fragment.getActivity().getApplicationContext()).isTencentSpacePfe2())
                    AppManager.getSettingsStore(fragment.getActivity().getApplicationContext()).setTencentSpacePfe2(false);
                else
                    AppManager.getSettingsStore(fragment.getActivity().getApplicationContext()).setTencentSpacePfe2(true);
                // Runs after the flag is written, so the buttons show the new value.
                fragment.updateShareButtons();
                return;
            } else {
                // not bound yet: bind the account first
                AppManager.getAccountManager(fragment.getActivity().getApplicationContext()).bindQq(fragment.getActivity(), new TaskCompletionCallback(this));
                return;
            }
        }
    }
