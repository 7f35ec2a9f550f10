/*
 * Declares argument-free start and end events and an event carrying one ApiResponse.
 */
package com.valtatix.tubar.manager.callback;

import com.valtatix.tubar.manager.api.result.ApiResponse;

public interface SelectionCallback {
    void onSelectionStart();

    void onItemSelected(ApiResponse item);

    void onSelectionEnd();
}
