package com.calvetec.applocker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The older vault's file helper: copies picked files into the hidden folders under
 * <external storage>/.applock (".myphotos", ".myvideos", ".mydocuments", ...).
 */
public class FileUtils {
    private final Context context;

    public FileUtils(Context context) {
        this.context = context;
    }

    private static File vaultFolder(String folder) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/.applock", folder);
        dir.mkdirs();
        return dir;
    }

    private static String nameOf(String path) {
        return new File(path).getName();
    }

    /** Decodes the picture at path and saves it as a JPEG of the same name into ".myphotos". */
    public static void getBitmap(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("Not a picture: " + path);
        }
        try (OutputStream out = new FileOutputStream(new File(vaultFolder(".myphotos"), nameOf(path)))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /** Copies the stream (the file at path) into the vault folder under the file's name, then closes it. */
    public void createDirectoryAndSaveFiles(InputStream in, String path, String folder) throws IOException {
        try (InputStream input = in;
             OutputStream out = new FileOutputStream(new File(vaultFolder(folder), nameOf(path)))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** Asks the media scanner to rescan external storage, so moved files leave the galleries. */
    public void callBroadCast() {
        MediaScannerConnection.scanFile(context,
                new String[]{Environment.getExternalStorageDirectory().toString()}, null, null);
    }
}
