/*
 * Closes TopListActivity through finish(), which returns to the previous entry on the back stack.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class TopListCloseListener implements View.OnClickListener {
    final TopListActivity topListActivity;

    TopListCloseListener(TopListActivity toplistactivity) {
        topListActivity = toplistactivity;
    }

    public void onClick(View view) {
        topListActivity.finish();
    }
}
