/*
 * Records the furthest position reached in one grid row and asks the grid adapter for the next
 * page once that record reaches the last row. Positions are stored under the outer row position.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnPositionListener;

class ScrollListener implements OnPositionListener {
    final PictureGridAdapter owner;
    private final int position;

    ScrollListener(PictureGridAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onPosition(int visiblePosition) {
        int lastPosition = 0;
        // When no position is recorded for this row, the default is 0.
        if (this.owner.scrollPositions.indexOfKey(this.position) >= 0) {
            lastPosition = this.owner.scrollPositions.get(this.position);
        }

        // Tests the stored value, not the incoming one. For example, with 4 rows, a stored 3 and
        // no load pending, loadMore is called.
        if (!(lastPosition < this.owner.rowCount - 1 || this.owner.loadingMore)) {
            this.owner.loadMore();
        }

        // The record only grows, so scrolling back never lowers it.
        if (visiblePosition > lastPosition) {
            int maxPosition = Math.max(lastPosition, visiblePosition);
            this.owner.scrollPositions.put(this.position, maxPosition);
        }

    }
}
