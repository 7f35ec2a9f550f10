package com.valtatix.tubar.manager.callback;

/**
 * All six methods are abstract, and an implementer must supply every one.
 */
public interface EditCallback {
    void onEditStart();

    void onEditItem(int index);

    void onEditRange(int start, int end);

    void onEditCancel();

    void onEditConfirm();

    void onEditEnd();
}
