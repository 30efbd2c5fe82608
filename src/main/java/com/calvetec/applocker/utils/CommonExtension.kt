package com.calvetec.applocker.utils

import android.os.Build
import android.os.Environment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * From Android 11 (R) whether the app holds all-files access; below R there is no such grant and
 * this is true (callers check the storage permission there).
 */
fun isAllFileAccess(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager() else true

/**
 * Formats epoch milliseconds with a SimpleDateFormat pattern in the default time zone and locale,
 * e.g. dateLongToString(0, "dd/MM/yy") is "01/01/70" in UTC.
 */
fun dateLongToString(time: Long, format: String): String =
    SimpleDateFormat(format, Locale.getDefault()).format(Date(time))
