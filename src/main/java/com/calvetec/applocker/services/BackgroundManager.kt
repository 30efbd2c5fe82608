package com.calvetec.applocker.services

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.calvetec.applocker.utils.TimberUtil

/**
 * Starts the app's services and keeps the lock service alive with a repeating alarm. Holds the
 * application context given to [init].
 */
class BackgroundManager private constructor() {
    private lateinit var context: Context

    fun init(context: Context): BackgroundManager {
        this.context = context.applicationContext
        return this
    }

    /**
     * A plain start; where the system refuses it because the app is in the background (Android 8
     * and later), a foreground start, which obliges the service to call startForeground.
     */
    fun startService(serviceClass: Class<*>) {
        val intent = Intent(context, serviceClass)
        try {
            context.startService(intent)
        } catch (e: IllegalStateException) {
            ContextCompat.startForegroundService(context, intent)
        }
    }

    @Suppress("DEPRECATION")
    fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
    }

    fun startAlarmManager() = startAlarmManager(TAG)

    /**
     * A repeating alarm every [ALARM_INTERVAL] that starts the lock service again should the system
     * have stopped it; calling again replaces the alarm. [tag] names the caller in the log.
     */
    fun startAlarmManager(tag: String) {
        // Named rather than referred to, so this class does not need the service to build.
        val intent = Intent().setComponent(ComponentName(context, LOCK_SERVICE))
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            PendingIntent.getForegroundService(context, ALARM_REQUEST_CODE, intent, flags)
        else
            PendingIntent.getService(context, ALARM_REQUEST_CODE, intent, flags)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + ALARM_INTERVAL,
            ALARM_INTERVAL,
            pendingIntent
        )
        TimberUtil.log("lock service alarm set", tag)
    }

    companion object {
        private const val TAG = "BackgroundManager"
        private const val LOCK_SERVICE = "com.calvetec.applocker.services.LockService"
        private const val ALARM_REQUEST_CODE = 4001
        private const val ALARM_INTERVAL = AlarmManager.INTERVAL_FIFTEEN_MINUTES

        private val instance = BackgroundManager()

        @JvmStatic
        fun getInstance(): BackgroundManager = instance
    }
}
