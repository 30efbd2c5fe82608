/*
 * Debug-only wrappers over android.util.Log: every method returns at once when the static isDebug
 * flag is false, and otherwise forwards to Log with the given tag. The varargs overloads join the
 * toString of each non-null argument into one message.
 */
package com.calvetec.adutils.utils.container;

import android.util.Log;

import java.net.URISyntaxException;

public class Logger {

    /**
     * Public and mutable, so setting it to false silences every method below.
     */
    public static boolean isDebug = true;

    public static void d(String tag, String message) {
        if (!isDebug) return;
        Log.d(tag, message);
    }

    /**
     * Nulls are skipped and no separator is added, so d(tag, "a", null, 3) logs "a3".
     */
    public static void d(String tag, Object... objects) {
        if (!isDebug) return;
        StringBuilder builder = new StringBuilder();
        for (Object o : objects) {
            if (o != null) {
                builder.append(o.toString());
            }
        }
        Log.d(tag, builder.toString());
    }

    /**
     * o must be non-null, since toString is called on it directly.
     */
    public static void d(String tag, Object o) {
        if (!isDebug) return;
        Log.d(tag, o.toString());
    }


    public static void i(String tag, String message) {
        if (!isDebug) return;
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        if (!isDebug) return;
        Log.w(tag, message);
    }

    public static void w(String tag, Object... objects) {
        if (!isDebug) return;
        StringBuilder builder = new StringBuilder();
        for (Object o : objects) {
            if (o != null) {
                builder.append(o.toString());
            }
        }
        Log.w(tag, builder.toString());
    }

    /**
     * The exception is passed to Log.w as the throwable, so its stack trace is logged after the
     * joined message.
     */
    public static void w(String tag, Exception e, Object... objects) {
        if (!isDebug) return;
        StringBuilder builder = new StringBuilder();
        for (Object o : objects) {
            if (o != null) {
                builder.append(o.toString());
            }
        }
        Log.w(tag, builder.toString(), e);
    }


    public static void e(String tag, String message) {
        if (!isDebug) return;
        Log.e(tag, message);
    }

    public static void e(String tag, String s, URISyntaxException e) {
        if (!isDebug) return;
        Log.e(tag, s, e);
    }
}
