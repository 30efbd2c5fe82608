package com.calvetec.applocker.services

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import androidx.test.core.app.ApplicationProvider
import com.calvetec.applocker.db.CommonLockDB
import com.calvetec.applocker.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoadAppListServiceTest {
    @Test
    fun launchableAppsAreListed() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = CommonLockDB.getInstance(context)!!.apply { clearAllTables() }
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply {
                activityInfo = ActivityInfo().apply {
                    packageName = "a.cam"; name = "a.cam.Main"; nonLocalizedLabel = "Cam"
                    applicationInfo = ApplicationInfo().apply { packageName = "a.cam" }
                }
            })

        Robolectric.buildService(LoadAppListService::class.java).create().startCommand(0, 1)

        val rows = waitFor({ db.lockDao.getAllApps() }) { it.isNotEmpty() }
        assertEquals(listOf("a.cam" to "Cam"), rows.map { it.packageName to it.appName })
    }
}
