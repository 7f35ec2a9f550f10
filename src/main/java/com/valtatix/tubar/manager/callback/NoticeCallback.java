/*
 * Declares a shown event carrying a PhotoInfo and an argument-free close event.
 */
package com.valtatix.tubar.manager.callback;

import com.valtatix.tubar.model.PhotoInfo;

public interface NoticeCallback {
    void onNoticeShown(PhotoInfo index);

    void onNoticeClosed();
}
