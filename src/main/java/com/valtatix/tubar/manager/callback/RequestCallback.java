/*
 * Receives a request's outcome; SinaAuthDialogListener calls onSuccess or onCancel and then always
 * onFinish, which is the order implementers can expect from it.
 */
package com.valtatix.tubar.manager.callback;

import java.util.HashMap;

public interface RequestCallback {
    void onCancel();

    void onFailure(String hint, int code, String error);

    void onError(String hint, String error);

    void onSuccess(HashMap result);

    void onFinish();
}
