/*
 * Callback that receives a file path once it is ready.
 */
package com.valtatix.tubar.manager.cache;

public interface PathCallback {
    void onPathReady(String path);
}
