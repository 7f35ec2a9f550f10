/*
 * Declares one event that passes a UserProfile to the implementer when fired.
 */
package com.valtatix.tubar.manager.callback;

import com.valtatix.tubar.model.UserProfile;

public interface ConfigCallback {
    void onConfigChanged(UserProfile profile);
}
