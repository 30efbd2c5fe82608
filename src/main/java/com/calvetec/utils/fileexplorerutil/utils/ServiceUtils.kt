/*
 * Sends FileObserverService a start, WhatsApp-read or stop command as the intent action. All three
 * use startForegroundService, so even the stop command arrives as a start request. On Android O
 * and later the platform expects a service started this way to call startForeground promptly.
 */
package com.calvetec.utils.fileexplorerutil.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.calvetec.utils.fileexplorerutil.AppConstant
import com.calvetec.utils.fileexplorerutil.service.FileObserverService

fun Context.startFileObserverService() {
    val serviceIntent = Intent(this, FileObserverService::class.java)
    serviceIntent.action = AppConstant.ACTION.STARTFOREGROUND.toString()
    ContextCompat.startForegroundService(this, serviceIntent)
}

fun Context.startFileObserverServiceForWhatsapp() {
    val serviceIntent = Intent(this, FileObserverService::class.java)
    serviceIntent.action = AppConstant.ACTION.READWHATSAPP.toString()
    ContextCompat.startForegroundService(this, serviceIntent)
}

fun Context.stopFileObserverService() {
    val serviceIntent = Intent(this, FileObserverService::class.java)
    serviceIntent.action = AppConstant.ACTION.STOPFOREGROUND.toString()
    ContextCompat.startForegroundService(this, serviceIntent)
}
