/*
 * A String-keyed LruCache of BitmapConfig entries whose sizes are counted in kilobytes, so maxSize
 * is a kilobyte budget. When recycleOnEvict is set, bitmaps pushed out by eviction are recycled.
 */
package com.valtatix.tubar.manager.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class SafeLruCache extends LruCache<String,BitmapConfig> {
    /**
     * ALPHA_8 and any config not listed count as 1 byte.
     */
    public static int bytesPerPixel(Bitmap.Config config) {
        switch ( config ) {
            case ARGB_8888:
                return 4;
            case RGB_565:
                return 2;
            case ARGB_4444:
                return 2;
            case ALPHA_8:
            default:
                return 1;
        }
    }
    public boolean recycleOnEvict;
    // Entry size in kilobytes, never less than 1
    protected int sizeOfEntry(String key, BitmapConfig entry) {
        Bitmap bitmap = entry.bitmap;
        // Example: rowBytes 400, height 100 and ARGB_8888 give 400*100*4 = 160000, and 160000 >>
        // 10 = 156. A 10 by 10 ALPHA_8 bitmap gives 100 >> 10 = 0, which counts as 1.
        int sizeBits = ( bitmap.getRowBytes() * bitmap.getHeight() * bytesPerPixel(entry.config) );
        int sizeKB = sizeBits >> 10;
        return sizeKB == 0 ? 1 : sizeKB;
    }
    protected void releaseEvicted(boolean evicted, String key, BitmapConfig oldValue, BitmapConfig newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        // Recycles only on eviction, not when put replaces an entry or remove deletes it. It skips
        // entries with no bitmap or an already recycled one.
        if ( evicted && recycleOnEvict && oldValue != null && oldValue.bitmap != null && !oldValue.bitmap.isRecycled() ) {
            oldValue.bitmap.recycle();
        }
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, BitmapConfig oldValue, BitmapConfig newValue) {releaseEvicted(evicted,key,oldValue,newValue);
    }

    @Override
    protected int sizeOf(String key, BitmapConfig value) { return sizeOfEntry(key, value);
    }

    /**
     * maxSize is in the kilobyte units sizeOf returns.
     */
    protected SafeLruCache(int maxSize) {
        super(maxSize);
    }}
