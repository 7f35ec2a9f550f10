package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.callback.EditCallback;

import java.util.ArrayList;

public interface ListLoadCallback {
    boolean isLoading();

    boolean setLoading(boolean loading);

    void reset();

    void showEmpty();

    void showProgress(int visibility);

    boolean setEnabled(boolean enabled);

    void showResult(ArrayList result, EditCallback editCallback);
}
