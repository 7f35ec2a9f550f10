/*
 * Path and file helpers for the picture folders on external storage and for the update APK, which
 * always sits at tuba.apk inside getSoftUpdateDir. isApkCurrent and isUpdateApkPresent check that
 * file, and installApk hands a file to the package installer.
 */
package com.valtatix.tubar.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    private static final String PICTURE_DIR = "/TubarPicture/";
    public static final String SOFT_UPDATE_DIR = PICTURE_DIR + "SOFTUPDATE/";
    public static final String LOCAL_FAVORITE_DIR = PICTURE_DIR + "LOCAL_FAVORITE/";

    /**
     * When storage is not mounted the prefix is empty, and the directory getters then return the
     * folder constants alone.
     */
    public static String getExternalPath() {
        return isExternalStorageMounted() ? Environment.getExternalStorageDirectory().toString() : "";
    }

    /**
     * Does nothing for null, missing or non-apk files; the extension check ignores case. A failure
     * to start the installer activity is caught and printed.
     */
    public static void installApk(Context context, File file) {
        if (file == null || !file.exists()) {
            return;
        }

        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            String extension = getFileExtension(file.getName());
            if (extension.toLowerCase().equals("apk")) {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the archive at the update path parses and its versionCode is at least
     * latestApkVer; an unparsable or older archive is deleted. For example, archive 12 against
     * latest 12 is current, while archive 11 is deleted and false is returned.
     */
    public static boolean isApkCurrent(Context context, int latestApkVer) {
        boolean isCurrent = false;

        String tubaApkPath = getSoftUpdateDir() + "tuba" + ".apk";
        File f = new File(tubaApkPath);

        PackageInfo packageInfo = DeviceHelper.getArchivePackageInfo(context, tubaApkPath);
        if (packageInfo == null) {
            if (f != null && f.exists()) {
                f.delete();
            }

        } else {
            int cversion = packageInfo.versionCode;
            if (cversion >= latestApkVer) {
                isCurrent = true;
            } else {
                if (f != null && f.exists()) {
                    f.delete();
                }
            }
        }
        return isCurrent;
    }

    /**
     * Matches only an all-lowercase or an all-uppercase .gif suffix.
     */
    public static boolean isGifFile(final String filename) {
        return filename.endsWith(".gif") || filename.endsWith(".gif") || filename.endsWith(".GIF");
    }

    /**
     * Takes the text after the last dot: a.tar.gz gives gz. Null, a name with no dot and a
     * trailing dot as in name. all give an empty string.
     */
    public static String getFileExtension(String filename) {
        String extension = "";
        if (filename != null && filename.contains(".") && filename.lastIndexOf(".") != filename.length() - 1) {
            extension = filename.substring(filename.lastIndexOf(".") + 1, filename.length());
        }
        return extension;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getSoftUpdateDir() {
        return getExternalPath() + SOFT_UPDATE_DIR;
    }

    public static String getLocalFavoriteDir() {
        return getExternalPath() + LOCAL_FAVORITE_DIR;
    }


    public static boolean isUpdateApkPresent() {
        String tubaApkPath = getSoftUpdateDir() + "tuba" + ".apk";
        File f = new File(tubaApkPath);
        return f != null && f.exists();
    }
}
