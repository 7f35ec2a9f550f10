/*
 * Declares a load event with a raw list, a boolean and an int, plus an int index event.
 */
package com.valtatix.tubar.manager.callback;

import java.util.ArrayList;

public interface GalleryCallback {
    void onGalleryLoaded(ArrayList list, boolean localDir, int select);

    void onGalleryIndex(int index);
}
