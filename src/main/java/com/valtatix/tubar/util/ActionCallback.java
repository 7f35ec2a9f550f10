/*
 * Hook that ActionClickListener runs after its popup action finishes.
 */
package com.valtatix.tubar.util;

public interface ActionCallback {
    void onAction();
}
