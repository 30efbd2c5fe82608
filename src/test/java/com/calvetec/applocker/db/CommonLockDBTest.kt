package com.calvetec.applocker.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.calvetec.applocker.model.CommLockInfo
import com.calvetec.applocker.model.IntrudeModel
import com.calvetec.applocker.model.UnlockStat
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonLockDBTest {
    private lateinit var db: CommonLockDB

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), CommonLockDB::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() = db.close()

    private fun app(pkg: String, name: String, locked: Boolean) = CommLockInfo().apply {
        packageName = pkg; appName = name; isLocked = locked
    }

    @Test
    fun lockedAndUnlockedListsFollowTheLockFlag() = runBlocking {
        val dao = db.lockDao
        dao.insertApp(listOf(app("a.cam", "Camera", true), app("a.mail", "Mail", false), app("a.maps", "Maps", false)))
        // A re-insert of a known package is ignored, so its stored lock flag survives.
        dao.insertApp(app("a.cam", "Camera", false))

        assertEquals(listOf("a.cam"), dao.getLockAppList("%").map { it.packageName })
        assertEquals(setOf("a.mail", "a.maps"), dao.getUnLockAppList("%").map { it.packageName }.toSet())
        assertEquals(listOf("a.maps"), dao.getUnLockAppList("Ma%s").map { it.packageName })

        assertEquals(1, dao.updateLockStatus("a.mail", true))
        assertEquals(0, dao.updateLockStatus("not.installed", true))
        assertEquals(setOf("a.cam", "a.mail"), dao.getAllLockedApps().map { it.packageName }.toSet())

        dao.deleteApp(dao.findApp("a.maps").single())
        assertTrue(dao.findApp("a.maps").isEmpty())
    }

    @Test
    fun intruderRowsKeepTheirCounts() = runBlocking {
        val dao = db.intruderDao
        assertNull(dao.getLastEntry())
        for (pkg in listOf("a.cam", "a.mail")) dao.insertIntruder(IntrudeModel().apply { packageName = pkg; count = 1 })

        val last = dao.getLastEntry()!!
        assertEquals("a.mail", last.packageName)
        dao.updateIntruderCount(last.id, 3)
        assertEquals(listOf(1, 3), dao.getAllData().map { it.count })
    }

    @Test
    fun unlockStatsAreCountedWithinTheRange() = runBlocking {
        val dao = db.unlockInfoDao
        listOf(1_000L to "a.cam", 2_000L to "a.cam", 2_500L to "a.mail", 9_000L to "a.cam").forEach { (time, pkg) ->
            dao.insertUnlockStat(UnlockStat(time, "Mon", 1, pkg, true).apply { seIntDay(2) })
        }

        val byApp = dao.getUnlockCountByApp(1_000L, 2_500L)
        assertEquals(listOf("a.cam" to 2, "a.mail" to 1), byApp.map { it.packageName to it.count })
        assertEquals(listOf(3), dao.getUnlockCountByWeek(1_000L, 2_500L).map { it.Count })
    }
}
