/*
 * Receives list results: the raw JSON and the parsed list, or an error code.
 */
package com.valtatix.tubar.manager.account;

import java.util.ArrayList;

public interface ListCallback {
    void onSuccess(final String p0, final ArrayList p1);
    
    void onError(final int p0);
}
