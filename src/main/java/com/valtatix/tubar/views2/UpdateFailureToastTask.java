/*
 * Posted by UpdateCallback when a download fails. It always hides the main activity's progress,
 * and on a debuggable build it also shows the no-update warning toast.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.util.DeviceHelper;

class UpdateFailureToastTask implements Runnable {
    final UpdateCallback owner;


    UpdateFailureToastTask(UpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.hideProgress();
        if (DeviceHelper.isDebuggable(owner.activity.getApplicationContext())) {
            TuBarApp.getInstance().showResourceToast(R.string.message_update_none,
                    R.drawable.ic_toast_warning);
        }
    }
}
