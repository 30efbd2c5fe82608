package com.calvetec.applocker.utils;

import android.app.Activity;
import android.content.Intent;

/** Helpers of the lock screen. */
public class LockUtil {

    private LockUtil() {
    }

    /**
     * Leaves a lock screen for the launcher without unlocking: the locked app stays behind it and
     * is asked for again when it next comes to the front.
     */
    public static void goHome(Activity activity) {
        Intent home = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
        activity.finish();
    }
}
