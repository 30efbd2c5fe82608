// Stand-in for SafeDK's com.safedk.android.utils.Logger (AppLovin instrumentation, not on Maven
// Central): its d(String) writes the message to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
