/*
 * Declares four events; only onShareItem takes an argument, an AlbumInfo, and the others take
 * none.
 */
package com.valtatix.tubar.manager.callback;

import com.valtatix.tubar.model.AlbumInfo;

public interface ShareCallback {
    void onShareStart();

    void onShareItem(AlbumInfo info);

    void onShareCancel();

    void onShareEnd();
}
