package com.calvetec.applocker.db

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.calvetec.applocker.model.CommLockInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommLockInfoManagerTest {
    @Test
    fun lockUnlockAndDeleteChangeTheTable() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = CommonLockDB.getInstance(context)!!.apply { clearAllTables() }
        db.lockDao.insertApp(CommLockInfo().apply { packageName = "a.cam"; appName = "Cam" })
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) }
        val manager = CommLockInfoManager(context, owner.lifecycle)

        manager.lockCommApplication("a.cam")!!.join()
        assertTrue(manager.isLockedPackageName("a.cam"))
        // Unlocked for now: a temporary row, the lock flag kept.
        manager.unlockCommApplication("a.cam")!!.join()
        assertEquals(listOf("a.cam"), db.tempUnlockedInfoDao.getAllApps().map { it.packageName })
        assertTrue(manager.isLockedPackageName("a.cam"))
        manager.deleteLockedApp("a.cam")!!.join()
        assertFalse(manager.isLockedPackageName("a.cam"))
        assertEquals(1, db.lockDao.findApp("a.cam").size)

        manager.lockNewApplication("b.new")!!.join()
        assertTrue(manager.isLockedPackageName("b.new"))
    }
}
