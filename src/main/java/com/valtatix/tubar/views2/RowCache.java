/*
 * Keeps at most three row adapters and evicts the entry that was read or written least recently.
 */
package com.valtatix.tubar.views2;

import java.util.LinkedHashMap;
import java.util.Map;

class RowCache extends LinkedHashMap {
    final PictureRowAdapter owner;

    RowCache(PictureRowAdapter owner, int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
        this.owner = owner;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        // LinkedHashMap checks this after each put, so adding a fourth entry removes the eldest.
        return this.size() > 3;
    }
}
