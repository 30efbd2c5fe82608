/*
 * Builds two folder paths under external storage, named from the app name, and creates them on
 * demand. The constructor stores the context and sets the static paths, so it must run before
 * createFileFolder. Otherwise the null paths throw, and the catch only prints the trace.
 */
package com.calvetec.alldownloader.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;

import com.calvetec.applocker.utils.AllDownloaderUtils;

import java.io.File;

public class Utils {




    public static File RootDirectory, RootDirectoryWhatsappShow;

    public static Dialog customDialog;

    private static Context context;

    public Utils(Context applicationContext){
        context = applicationContext;
        RootDirectory = new File(Environment.getExternalStorageDirectory()+"/" + AllDownloaderUtils.Companion.getAppName());
        // This folder is nested inside RootDirectory, and mkdirs creates missing parents, so
        // creating it also creates the root.
        RootDirectoryWhatsappShow= new File(Environment.getExternalStorageDirectory()+"/" + AllDownloaderUtils.Companion.getAppName() +"/StatusSaver/Whatsapp");
    }




    public static void createFileFolder() {
        try {
            if (!RootDirectory.exists()) {
                RootDirectory.mkdirs();
            }
            if (!RootDirectoryWhatsappShow.exists()) {
                RootDirectoryWhatsappShow.mkdirs();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
