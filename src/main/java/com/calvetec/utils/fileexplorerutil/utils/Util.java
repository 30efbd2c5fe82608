package com.calvetec.utils.fileexplorerutil.utils;

import android.content.pm.PackageManager;

import java.util.Locale;

public class Util {

    /** The text after the last dot of the name ("a/b.tar.gz" gives "gz"), or "" when there is none. */
    public static String extractFileSuffix(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Milliseconds as "m:ss", or "h:mm:ss" from one hour on. */
    public static String getDurationString(long duration) {
        long seconds = duration / 1000;
        long hours = seconds / 3600, minutes = seconds / 60 % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60)
                : String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }
}
