// Stand-in for SafeDK's instrumentation logger (com.safedk.android.utils.Logger), which is not on
// the reachable registries: logs to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
