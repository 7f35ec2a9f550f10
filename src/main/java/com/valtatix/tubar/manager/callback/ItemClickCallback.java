/*
 * Declares a click event carrying an AlbumInfo and an argument-free empty-click event.
 */
package com.valtatix.tubar.manager.callback;

import com.valtatix.tubar.model.AlbumInfo;

public interface ItemClickCallback {
    void onItemClicked(AlbumInfo info);

    void onClickEmpty();
}
