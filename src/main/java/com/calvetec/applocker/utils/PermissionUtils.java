package com.calvetec.applocker.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The permissions the lock service needs: drawing over other apps and usage access, plus the
 * auto-start setting of MIUI. {@link #getPermissionGranted()} holds whether both permissions are
 * granted, as of the last {@link #refresh()}.
 */
public class PermissionUtils {
    private final Activity activity;
    private final MutableLiveData<Boolean> permissionGranted = new MutableLiveData<>();

    public PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    public boolean checkOverlayPerm() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity);
    }

    public boolean checkUsagePerm() {
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                activity.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Opens MIUI's auto-start settings; false when they could not be opened.
     */
    public boolean getAutoStartPerm() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens the app's settings page, where background running is allowed.
     */
    public void requestBackgroundPermission() {
        try {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    android.net.Uri.fromParts("package", activity.getPackageName(), null)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LiveData<Boolean> getPermissionGranted() {
        return permissionGranted;
    }

    /** Re-reads both permissions and posts whether both are granted. */
    public void refresh() {
        permissionGranted.postValue(checkOverlayPerm() && checkUsagePerm());
    }
}
