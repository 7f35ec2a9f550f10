/*
 * Closes TuBaNewsActivity. When fromPush is set, MainActivity is started first, so it is what
 * appears after this activity finishes.
 */
package com.valtatix.tubar.views2;

import android.content.Intent;
import android.view.View;

    class TuBaNewsBackClickListener implements View.OnClickListener {
        final TuBaNewsActivity activity;

        TuBaNewsBackClickListener(TuBaNewsActivity tubanewsactivity) {
            activity = tubanewsactivity;
        }

        public void onClick(View view) {
            if (activity.fromPush) {
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
            }
            activity.finish();
        }
    }
