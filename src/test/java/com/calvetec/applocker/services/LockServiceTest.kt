package com.calvetec.applocker.services

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.calvetec.applocker.db.CommonLockDB
import com.calvetec.applocker.model.CommLockInfo
import com.calvetec.applocker.utils.MainUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Needs ui.protect.ProtectFragment (avoidedPackage) and UnlockAppActivity in the build. */
@RunWith(RobolectricTestRunner::class)
class LockServiceTest {
    @Test
    fun rules() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = CommonLockDB.getInstance(context)!!.apply { clearAllTables() }
        db.lockDao.insertApp(listOf(CommLockInfo().apply { packageName = "a.cam"; isLocked = true }, CommLockInfo().apply { packageName = "a.mail" }))
        MainUtil.getInstance().putBoolean("app_lock_state", true)
        val service = Robolectric.buildService(LockService::class.java).create().get()
        val app = shadowOf(context as android.app.Application)
        assertFalse(service.onForeground("a.mail", 1000))
        assertTrue(service.onForeground("a.cam", 2000))
        val started = app.nextStartedActivity
        assertEquals("a.cam", started.getStringExtra("lock_package_name"))
        assertEquals("lock_from_finish", started.getStringExtra("lock_from"))
        assertFalse(service.onForeground(context.packageName, 2100))
        context.sendBroadcast(Intent("UNLOCK_ACTION").setPackage(context.packageName).putExtra("LOCK_SERVICE_LASTTIME", 2200L).putExtra("LOCK_SERVICE_LASTAPP", "a.cam"))
        shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(300)
        assertFalse(service.onForeground("a.cam", 2300))
        assertFalse(service.onForeground("a.mail", 3000))
        assertTrue(service.onForeground("a.cam", 3100))
        // relock delay
        MainUtil.getInstance().putLong("lock_apart_milliseconds", 60000)
        service.onForeground(context.packageName, 3200)
        com.calvetec.applocker.db.CommLockInfoManager(context, androidx.lifecycle.LifecycleRegistry.createUnsafe(object: androidx.lifecycle.LifecycleOwner { override val lifecycle get() = throw Error() })).unlockCommApplication("a.cam")!!.join()
        val t = System.currentTimeMillis()
        assertFalse(service.onForeground("a.cam", t))
        assertFalse(service.onForeground("a.mail", t + 10))
        assertFalse(service.onForeground("a.cam", t + 30000))
        assertFalse(service.onForeground("a.mail", t + 30010))
        assertTrue(service.onForeground("a.cam", t + 95000))
        // avoided package
        com.calvetec.applocker.ui.protect.ProtectFragment.avoidedPackage.value = "a.cam"
        service.onForeground("a.mail", t + 96000)
        assertFalse(service.onForeground("a.cam", t + 97000))
        // screen off relocks the app in front only with the screen-off switch on, whatever the relock time
        com.calvetec.applocker.ui.protect.ProtectFragment.avoidedPackage.value = null
        fun screenOff() { context.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF).setPackage(context.packageName)); shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(300) }
        MainUtil.getInstance().putBoolean("lock_auto_screen_time", true); screenOff()
        assertFalse(service.onForeground("a.cam", t + 98000))
        MainUtil.getInstance().putBoolean("lock_auto_screen", true); screenOff()
        assertTrue(service.onForeground("a.cam", t + 99000))
    }
}
