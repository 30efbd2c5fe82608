package com.calvetec.applocker.services

import android.app.Service
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.IBinder
import com.calvetec.applocker.db.CommonLockDB
import com.calvetec.applocker.model.CommLockInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Lists the installed apps that have a launcher entry (this app left out) in lockinfo_table, then
 * stops. Apps already listed keep their lock flags (the insert ignores known packages).
 */
class LoadAppListService : Service() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        scope.launch {
            CommonLockDB.getInstance(applicationContext)?.lockDao?.insertApp(launchableApps())
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    private fun launchableApps(): List<CommLockInfo> {
        val pm = packageManager
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return pm.queryIntentActivities(launcher, 0)
            .filter { it.activityInfo.packageName != packageName }
            .distinctBy { it.activityInfo.packageName }
            .map { info ->
                CommLockInfo().apply {
                    packageName = info.activityInfo.packageName
                    appName = info.loadLabel(pm).toString()
                    isSysApp = (info.activityInfo.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_SYSTEM != 0
                }
            }
    }

    companion object {
        /** The apps offered for locking on first use: messaging, mail, social and photos. */
        private val PRESELECTED = setOf(
            "com.whatsapp", "com.facebook.orca", "com.facebook.katana", "com.instagram.android",
            "org.telegram.messenger", "com.snapchat.android", "com.google.android.gm",
            "com.google.android.apps.messaging", "com.google.android.apps.photos",
            "com.android.gallery3d", "com.android.contacts", "com.android.vending"
        )

        @JvmStatic
        fun getPreselectedPackages(): Set<String> = PRESELECTED
    }
}
