/*
 * Declares a single event that hands the implementer a java.io.File.
 */
package com.valtatix.tubar.manager.callback;

import java.io.File;

public interface FileCallback {
    void onFileReady(File file);
}
