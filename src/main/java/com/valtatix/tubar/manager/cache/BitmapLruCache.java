/*
 * Memory cache of decoded bitmaps keyed by string, with capacity counted in sizeOfBitmap units
 * rather than entries. The untyped LruCache hooks sizeOf and entryRemoved cast their arguments and
 * forward to the typed helpers.
 */
package com.valtatix.tubar.manager.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache {

    final ImageCache owner;

    BitmapLruCache(ImageCache imageCache, int memoryCacheSize) {
        super(memoryCacheSize);
        owner = imageCache;
    }

    protected int sizeOfBitmap(String str, Bitmap bitmap) {
        // Units are rowBytes*height*4/1024; 400 row bytes by 300 rows gives 480000>>10 = 468. A
        // tiny bitmap still counts as 1.
        int size = bitmap.getRowBytes() * bitmap.getHeight() * 4 >> 10;
        if (size == 0)
            size = 1;
        return size;
    }

    protected void onBitmapRemoved(boolean evicted, String str, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, str, oldValue, newValue);
        if (evicted && oldValue != null && !oldValue.isRecycled() && !owner.isActive) {
        }
    }

    @Override
    protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        onBitmapRemoved(evicted, (String) key, (Bitmap) oldValue, (Bitmap) newValue);
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return sizeOfBitmap((String) key, (Bitmap) value);
    }
}
