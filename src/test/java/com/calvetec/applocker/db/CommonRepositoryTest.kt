package com.calvetec.applocker.db

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calvetec.applocker.utils.DateAndTimeUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonRepositoryTest {
    @Test
    fun anUnlockIsCountedByAppDayAndTwoHourSlot() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = CommonLockDB.getInstance(context)!!.apply { clearAllTables() }
        val time = "2024-03-05 14:07:09" // a Tuesday

        CommonRepository(context).insertAnalytic("a.cam", time).join()

        val stat = db.unlockInfoDao.getAllData().single()
        assertEquals(listOf("a.cam", "Tue", 3, 8), listOf(stat.packageName, stat.day, stat.intDay, stat.timeGroup))
        assertEquals(DateAndTimeUtil.parseDateAndTime(time).timeInMillis, stat.timeStamp)
        val at = stat.timeStamp
        assertEquals(3, db.unlockInfoDao.getUnlockCountByWeek(at, at).single().intDay)
        assertEquals(8, db.unlockInfoDao.getUnlockCountByHour(at, at).single().timeGroup)
        assertEquals("a.cam", db.unlockInfoDao.getUnlockCountByApp(at, at).single().packageName)
    }
}
