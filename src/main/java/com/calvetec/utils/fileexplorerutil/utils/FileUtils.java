package com.calvetec.utils.fileexplorerutil.utils;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

    /** MIME type from the file's extension, or null when the extension is unknown. */
    public static String getMimeType(File file) {
        String suffix = Util.extractFileSuffix(file.getName());
        if (suffix.isEmpty()) return null;
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix.toLowerCase());
    }

    /** For example 3500 gives "3.4 KB"; 0 gives "0 B". */
    public static String getReadableFileSize(long size) {
        if (size <= 0) return "0 B";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }
}
