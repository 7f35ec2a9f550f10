/*
 * Returns the free bytes on the filesystem holding pathName, multiplying in long so the product
 * cannot overflow an int.
 */
package com.valtatix.tubar.util;

import android.os.StatFs;

import java.io.File;

public class StorageInfo {
    public static long availableSpace(final File pathName) {
        StatFs mStatFs = new StatFs(pathName.getPath());

        return ((long) mStatFs.getBlockSize()) * mStatFs.getAvailableBlocks();
    }
}
