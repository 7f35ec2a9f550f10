/*
 * Callback for picture editing events: a reset, or the selection of an album.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.model.AlbumInfo;

public interface EditPictureListener {
  void onReset();
  
  void onPictureSelected(AlbumInfo albumInfo);
}
