/*
 * Toggles a stored Sina Weibo preference when the account is bound to that platform, or starts
 * binding with a StatusCallback when it is not, and refreshes the fragment's share buttons in both
 * cases.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;

class AddFavoriteClickListener2 implements View.OnClickListener {
 final AddFavoriteFragment fragment;

 AddFavoriteClickListener2(AddFavoriteFragment fragment) {
  this.fragment = fragment;
 }

 @Override
 public void onClick(View view) {
  if (AppManager.getAccount(fragment.getActivity().getApplicationContext()).isBound(Platform.SINA_WEIBO)) {
   // Reads the current value and writes its opposite, so each click flips the flag.
   if (AppManager.getSettings(fragment.getActivity().getApplicationContext()).isSinaTwitterPfe2()) {
    AppManager.getSettings(fragment.getActivity().getApplicationContext()).setSinaTwitterPfe2(false);
   } else {
    AppManager.getSettings(fragment.getActivity().getApplicationContext()).setSinaTwitterPfe2(true);
   }
   fragment.updateShareButtons();
  } else {
   AppManager.getAccount(fragment.getActivity().getApplicationContext()).bindSinaWeibo(fragment.getActivity(), new StatusCallback(this));
  }
  fragment.updateShareButtons();
 }
}
