/*
 * Task progress listener that stores each lifecycle event as a numeric state on the AudioInfo and
 * sends the same number as an empty message to the fragment's handler. The codes are start 0,
 * pause 1, stop 2, error 3, load start 4, complete 5 and load failure 6. Error and load failure
 * also show a toast first.
 */
package com.valtatix.tubar.views;

import java.util.HashMap;
import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.SettingsStore;
import com.valtatix.tubar.manager.callback.TaskProgressListener;
import com.valtatix.tubar.model.AudioInfo;

class DownloadStateListener implements TaskProgressListener {
  final EnlargeFragment fragment;
  AudioInfo info;

  public DownloadStateListener(EnlargeFragment fragment, AudioInfo albumInfo) {
    this.fragment = fragment;
    info = albumInfo;
  }

  public void onStart() {
    // The share count is considered only when a picture exists and the fragment is attached.
    if ((fragment.picture != null) && (fragment.getActivity() != null)) {
    	SettingsStore accountSettings = AppManager.getSettings(fragment.getActivity().getApplicationContext());
      // getCacheMapB is looked up by photo id, and each entry is a map looked up by author uid.
      // The count rises when either the photo entry or this author's entry is missing. When both
      // are present, nothing is incremented.
      if(accountSettings.getCacheMapB().get(fragment.albumInfo.photo.id) == null){
      	fragment.incrementShareCount();
      }else{
    	  if(((HashMap) accountSettings.getCacheMapB().get(fragment.albumInfo.photo.id)).get(fragment.picture.author.uid) == null){
    		  fragment.incrementShareCount();
    	  }
      }
    }
    // state is set before the message is sent, so the field and the message carry the same code.
    info.state = 0;
    fragment.handler.sendEmptyMessage(0);
  }

  public void onPause() {
    info.state = 1;
    fragment.handler.sendEmptyMessage(1);
  }

  public void onStop() {
    info.state = 2;
    fragment.handler.sendEmptyMessage(2);
  }

  public void onError() {
    TuBarApp.getInstance().showMessageToast(R.string.tube_notification_error);
    info.state = 3;
    fragment.handler.sendEmptyMessage(3);
  }

  public void onLoadStart() {
    info.state = 4;
    fragment.handler.sendEmptyMessage(4);
  }

  public void onComplete() {
    info.state = 5;
    fragment.handler.sendEmptyMessage(5);
  }

  public void onLoadFailure() {
    TuBarApp.getInstance().showMessageToast(R.string.tube_notification_timeout);
    info.state = 6;
    fragment.handler.sendEmptyMessage(6);
  }

  /**
   * Reports 2, the same code as onStop.
   */
  public void onLoadSuccess()
  {
    info.state = 2;
    fragment.handler.sendEmptyMessage(2);
  }
}
