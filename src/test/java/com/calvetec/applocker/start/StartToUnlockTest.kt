package com.calvetec.applocker.start

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.os.Process
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.locker.fingerprint.applock.lockapps.R
import com.calvetec.applocker.activities.main.SplashActivity
import com.calvetec.applocker.activities.protect.FinalChangePasswordActivity
import com.calvetec.applocker.activities.protect.UnlockAppActivity
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.db.CommonLockDB
import com.calvetec.applocker.services.LoadAppListService
import com.calvetec.applocker.services.LockService
import com.calvetec.applocker.ui.main.NewMainActivity
import com.calvetec.applocker.ui.protect.fragment.ShowAppListFragment
import com.calvetec.applocker.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/** Start → define passcode → main screen → lock an app → the lock service puts the unlock screen in front → the passcode unlocks it. */
@RunWith(RobolectricTestRunner::class)
class StartToUnlockTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val keys = listOf(R.id.number0, R.id.number1, R.id.number2, R.id.number3, R.id.number4,
        R.id.number5, R.id.number6, R.id.number7, R.id.number8, R.id.number9)

    private fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun Activity.enter(code: String) {
        code.forEach { findViewById<TextView>(keys[it - '0']).performClick() }
        idle(2000)
    }
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }
    private fun NewMainActivity.list(locked: Boolean) = waitFor({
        idle(200)
        supportFragmentManager.fragments.filterIsInstance<ShowAppListFragment>().firstOrNull { (it.type == 2) == locked }
            ?.view?.findViewById<RecyclerView>(R.id.rvUserApps)
    }) { it != null && it.childCount > 0 }!!

    @Test
    fun startDefineLockAndUnlock() {
        val db = CommonLockDB.getInstance(app)!!.apply { clearAllTables() }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = "a.cam"
            applicationInfo = ApplicationInfo().apply { packageName = "a.cam"; nonLocalizedLabel = "Camera" }
        })
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "a.cam"; name = "a.cam.Main"; nonLocalizedLabel = "Camera"
                applicationInfo = ApplicationInfo().apply { packageName = "a.cam" }
            }
        })
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LoadAppListService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        Robolectric.buildService(LoadAppListService::class.java).create().startCommand(0, 1)
        waitFor({ db.lockDao.getAllApps() }) { it.isNotEmpty() }
        idle(AppConstants.SPLASH_WAIT_TIME + 1000)

        val define = next(splash, FinalChangePasswordActivity::class.java)
        define.enter("1234")
        define.enter("1234")
        val main = next(define, NewMainActivity::class.java)

        val unlocked = main.list(locked = false)
        assertEquals("Camera", unlocked.getChildAt(0).findViewById<TextView>(R.id.appName).text.toString())
        unlocked.getChildAt(0).findViewById<SwitchCompat>(R.id.switchCompat).performClick()
        waitFor({ db.lockDao.findApp("a.cam") }) { it.single().isLocked }
        val lockedTab = main.supportFragmentManager.fragments.filterIsInstance<com.calvetec.applocker.ui.protect.ProtectFragment>().single()
            .requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
        lockedTab.getTabAt(1)!!.select()
        assertEquals("Camera", main.list(locked = true).getChildAt(0).findViewById<TextView>(R.id.appName).text.toString())

        val now = System.currentTimeMillis()
        shadowOf(app.getSystemService(UsageStatsManager::class.java))
            .addEvent("a.cam", now - 500, UsageEvents.Event.MOVE_TO_FOREGROUND)
        val lockService = Robolectric.buildService(LockService::class.java).create()
        val unlockIntent = waitFor({ shadowOf(app).nextStartedActivity }) { it != null }
        assertEquals(UnlockAppActivity::class.java.name, unlockIntent.component?.className)
        assertEquals("a.cam", unlockIntent.getStringExtra("lock_package_name"))

        val unlock = Robolectric.buildActivity(UnlockAppActivity::class.java, unlockIntent).setup().get()
        unlock.enter("1234")
        val sent = shadowOf(app).broadcastIntents.last { it.action == LockService.UNLOCK_ACTION }
        assertEquals("a.cam", sent.getStringExtra(LockService.EXTRA_LAST_APP))
        assertTrue(unlock.isFinishing)
        lockService.destroy()
    }
}
