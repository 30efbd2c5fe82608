package com.calvetec.applocker.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import com.calvetec.applocker.R
import com.calvetec.applocker.activities.newapp.NewAppReceiver
import com.calvetec.applocker.activities.protect.UnlockAppActivity
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.db.CommonLockDB
import com.calvetec.applocker.ui.protect.ProtectFragment
import com.calvetec.applocker.utils.MainUtil
import kotlinx.coroutines.runBlocking

/**
 * Watches which app comes to the front (usage events, polled) and puts the unlock screen in front
 * of a locked one. An app unlocked on the lock screen (UNLOCK_ACTION, or a temporary-unlock row)
 * stays unlocked until the user leaves it; after that for lock_apart_milliseconds more, and not
 * past a screen-off when the relock-on-screen-off setting is on.
 */
class LockService : Service() {
    private lateinit var thread: HandlerThread
    private lateinit var handler: Handler
    private val db by lazy { CommonLockDB.getInstance(applicationContext)!! }

    /** Package → when it was unlocked. */
    private val unlockedAt = HashMap<String, Long>()
    /** Package → when the user last left it for another app. */
    private val leftAt = HashMap<String, Long>()
    /** The app in front, this one included. */
    private var foreground: String? = null
    /** The last app in front other than this one. */
    private var lastApp: String? = null
    private var lastQuery = 0L

    private val poll = object : Runnable {
        override fun run() {
            val now = System.currentTimeMillis()
            latestForeground(now)?.let { onForeground(it, now) }
            handler.postDelayed(this, POLL_INTERVAL)
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                UNLOCK_ACTION -> intent.getStringExtra(EXTRA_LAST_APP)?.let {
                    val time = intent.getLongExtra(EXTRA_LAST_TIME, System.currentTimeMillis())
                    handler.post { unlockedAt[it] = time }
                }
                Intent.ACTION_SCREEN_OFF -> if (relockOnScreenOff()) handler.post { relockAll() }
            }
        }
    }

    private val newAppReceiver = NewAppReceiver()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        startForeground(NOTIFICATION_ID, notification())
        thread = HandlerThread("LockService").apply { start() }
        handler = Handler(thread.looper)
        register(receiver, IntentFilter(UNLOCK_ACTION).apply { addAction(Intent.ACTION_SCREEN_OFF) }, exported = false)
        // Manifest receivers no longer hear PACKAGE_ADDED (Android 8), so the service listens too.
        register(newAppReceiver, IntentFilter(Intent.ACTION_PACKAGE_ADDED).apply { addDataScheme("package") }, exported = true)
        lastQuery = System.currentTimeMillis() - QUERY_WINDOW
        handler.post(poll)
    }

    /** androidx.core 1.6 has no registerReceiver with export flags; Android 13 wants them. */
    private fun register(receiver: BroadcastReceiver, filter: IntentFilter, exported: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, if (exported) RECEIVER_EXPORTED else RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        unregisterReceiver(receiver)
        unregisterReceiver(newAppReceiver)
        handler.removeCallbacksAndMessages(null)
        thread.quitSafely()
        super.onDestroy()
    }

    private fun notification() = run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, getString(R.string.lock_service_channel), NotificationManager.IMPORTANCE_MIN
            )
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.lock_service_running))
            .setSmallIcon(android.R.drawable.ic_lock_lock)
            .setOngoing(true)
            .build()
    }

    /** The package of the last activity that came to the front since the last query, or null. */
    private fun latestForeground(now: Long): String? {
        val manager = getSystemService(USAGE_STATS_SERVICE) as UsageStatsManager
        val events = manager.queryEvents(lastQuery, now)
        lastQuery = now
        val event = UsageEvents.Event()
        var latest: String? = null
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            @Suppress("DEPRECATION")
            if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) latest = event.packageName
        }
        return latest
    }

    /** Decides on an app that came to the front; true when the unlock screen was started. */
    @VisibleForTesting
    fun onForeground(pkg: String, now: Long): Boolean {
        if (pkg == foreground) return false
        foreground = pkg
        if (pkg == packageName) return false
        val previous = lastApp
        lastApp = pkg
        if (previous != null && previous != pkg) leftAt[previous] = now
        if (!MainUtil.getInstance().getBoolean(AppConstants.LOCK_STATE, false)) return false
        if (pkg == ProtectFragment.avoidedPackage.value) return false
        if (db.lockDao.findApp(pkg).none { it.isLocked }) return false
        if (isStillUnlocked(pkg, now)) return false
        unlockedAt.remove(pkg)
        runBlocking { db.tempUnlockedInfoDao.deleteApp(pkg) }
        startActivity(
            Intent(this, UnlockAppActivity::class.java)
                .putExtra(AppConstants.LOCK_PACKAGE_NAME, pkg)
                .putExtra(AppConstants.LOCK_FROM, AppConstants.LOCK_FROM_FINISH)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        return true
    }

    private fun isStillUnlocked(pkg: String, now: Long): Boolean {
        val unlocked = listOfNotNull(
            unlockedAt[pkg],
            db.tempUnlockedInfoDao.getAllApps(pkg).mapNotNull { it.unlockedTime }.maxOrNull()
        ).maxOrNull() ?: return false
        val left = leftAt[pkg] ?: return true
        if (left < unlocked) return true
        return now - left < MainUtil.getInstance().getLong(AppConstants.LOCK_APART_MILLISECONDS, 0L)
    }

    private fun relockOnScreenOff() = MainUtil.getInstance().getBoolean(AppConstants.LOCK_AUTO_SCREEN, false)

    /** Also forgets the app in front, so it is judged again when the screen comes back on. */
    private fun relockAll() {
        unlockedAt.clear()
        foreground = null
        runBlocking { db.tempUnlockedInfoDao.deleteAll() }
    }

    companion object {
        const val UNLOCK_ACTION = "UNLOCK_ACTION"
        const val EXTRA_LAST_TIME = "LOCK_SERVICE_LASTTIME"
        const val EXTRA_LAST_APP = "LOCK_SERVICE_LASTAPP"
        private const val CHANNEL_ID = "lock_service"
        private const val NOTIFICATION_ID = 4002
        private const val POLL_INTERVAL = 300L
        private const val QUERY_WINDOW = 10_000L
    }
}
