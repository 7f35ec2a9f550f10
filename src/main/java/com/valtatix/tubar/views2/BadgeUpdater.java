/*
 * Applies a new comment count when run from the fragment's handler. It tells the host MainActivity
 * the count, then updates the comment badge: above zero it is shown with the count as text,
 * otherwise it is hidden.
 */
package com.valtatix.tubar.views2;

class BadgeUpdater implements Runnable {
    @Override
    public void run() {
        // Skipped when the fragment is detached. When attached, the host must be a MainActivity or
        // the cast throws.
        if(this.callback.fragment.getActivity() != null) {
            ((MainActivity)this.callback.fragment.getActivity()).setCommentCount(this.count);
        }

        if(this.callback.fragment.commentBadge != null) {
            if(this.count > 0) {
                this.callback.fragment.commentBadge.setText("" + this.count);
                this.callback.fragment.commentBadge.setVisibility(0);
            } else {
                this.callback.fragment.commentBadge.setVisibility(4);
            }
        }

    }

    BadgeUpdater(ProgressCallback callback, int count) {
        this.callback = callback;
        this.count = count;
    }

    final ProgressCallback callback;
    private final int count;
}
