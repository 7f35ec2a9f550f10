/*
 * Saves a row's latest horizontal scroll offset into the row adapter, so getView can restore it
 * after the row view is recycled.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.ScrollStateListener;

class ScrollPositionListener implements ScrollStateListener {
    final PictureRowAdapter owner;
    private final int position;

    ScrollPositionListener(PictureRowAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onScrollPositionChanged(int scrollPosition) {
        this.owner.scrollPositions.put(this.position, scrollPosition);
    }

    /**
     * Finish events are ignored because each change is already stored.
     */
    @Override
    public void onScrollFinished(int scrollPosition) {
    }
}
