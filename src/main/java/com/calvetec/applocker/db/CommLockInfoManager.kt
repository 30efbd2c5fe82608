package com.calvetec.applocker.db

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.lifecycle.Lifecycle
import com.calvetec.applocker.model.CommLockInfo
import com.calvetec.applocker.model.TempUnlockedInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The lock state of apps in lockinfo_table, for the lists and the lock screens. Writes run on
 * Dispatchers.IO and are not tied to [lifecycle]: the lock screen records an unlock and finishes at
 * once, which would otherwise cancel the write. Each returns its Job.
 */
class CommLockInfoManager(context: Context, val lifecycle: Lifecycle) {
    private val appContext = context.applicationContext
    private val db = CommonLockDB.getInstance(appContext)!!
    private val repository = CommLockRepository(db.lockDao, db.tempUnlockedInfoDao)

    fun lockCommApplication(packageName: String?): Job? =
        packageName?.let { repository.updateLockStatus(it, true) }

    /**
     * Unlocked for now: a temporary-unlock row with the time, which the lock service reads with the
     * relock delay. The lock flag stays.
     */
    fun unlockCommApplication(packageName: String?): Job? = packageName?.let {
        CoroutineScope(Dispatchers.IO).launch {
            db.tempUnlockedInfoDao.deleteApp(it)
            db.tempUnlockedInfoDao.insertApp(TempUnlockedInfo(it, System.currentTimeMillis()))
        }
    }

    /** Takes the app off the locked list; its row stays, so it is still listed. */
    fun deleteLockedApp(packageName: String?): Job? =
        packageName?.let { repository.updateLockStatus(it, false) }

    /** Read on the calling thread. */
    fun isLockedPackageName(packageName: String?): Boolean =
        packageName != null && db.lockDao.findApp(packageName).any { it.isLocked }

    /** Locks a just-installed app, listing it first when the loader has not seen it yet. */
    fun lockNewApplication(packageName: String?): Job? = packageName?.let {
        val info = CommLockInfo().apply {
            this.packageName = it
            try {
                val app = appContext.packageManager.getApplicationInfo(it, 0)
                appName = appContext.packageManager.getApplicationLabel(app).toString()
                isSysApp = app.flags and ApplicationInfo.FLAG_SYSTEM != 0
            } catch (e: PackageManager.NameNotFoundException) {
                appName = it
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            db.lockDao.insertApp(info)
            db.lockDao.updateLockStatus(it, true)
        }
    }
}
