package com.calvetec.applocker.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.calvetec.utils.fileexplorerutil.utils.Util;

/** Installed-package check and the OEM autostart settings screens. */
public class AppUtils {

    private AppUtils() {
    }

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        return Util.isPackageInstalled(packageName, packageManager);
    }

    /** MIUI's autostart list. */
    public static void autoStartMi(Context context) {
        open(context, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
    }

    /** The autostart screen of the maker's own settings, where the device has one; else nothing. */
    public static void autoStart(Context context) {
        String manufacturer = Build.MANUFACTURER.toLowerCase(java.util.Locale.ROOT);
        switch (manufacturer) {
            case "xiaomi":
            case "redmi":
                autoStartMi(context);
                break;
            case "oppo":
                open(context, "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                break;
            case "vivo":
                open(context, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                break;
            case "letv":
                open(context, "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
                break;
            case "honor":
            case "huawei":
                open(context, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
                break;
            default:
                break;
        }
    }

    private static void open(Context context, String packageName, String className) {
        Intent intent = new Intent().setComponent(new ComponentName(packageName, className))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
