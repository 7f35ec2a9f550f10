/*
 * Declares a resolve event carrying a CountSummary and an argument-free clear event.
 */
package com.valtatix.tubar.manager.callback;

import com.valtatix.tubar.model.CountSummary;

public interface LinkCallback {
    void onLinkResolved(CountSummary fix);

    void onLinkCleared();
}
