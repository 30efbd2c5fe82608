/*
 * Wraps the unlock-stat DAO so callers can write, delete and read UnlockStat records off the main
 * thread and fetch unlock counts for a time range. Insert, remove and the full read each start a
 * coroutine on the IO dispatcher and return its Job, which the caller can join or cancel. The
 * count queries are suspend functions instead: they run in the caller's coroutine and pass
 * startDate and endDate unchanged to the DAO.
 */
package com.calvetec.applocker.db

import com.calvetec.applocker.model.PojoStatsReturnApps
import com.calvetec.applocker.model.PojoStatsReturnAppsDay
import com.calvetec.applocker.model.PojoStatsReturnAppsHours
import com.calvetec.applocker.model.UnlockStat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UnlockStatRepository(val dao: UnlockSatsDAO){

    fun insertUnlockStat(unlockStat: UnlockStat): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            dao.insertUnlockStat(unlockStat)
        }
    }

    fun removeUnlockStat(unlockStat: UnlockStat): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            dao.removeUnlockStat(unlockStat)
        }
    }

    /**
     * onReceive is called on an IO worker thread, not the main thread, so any UI work in the
     * listener must be moved back to the main thread by the caller.
     */
    fun getAllData(listener: OnDataReceiverListener<List<UnlockStat>>): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            listener.onReceive(dao.getAllData())
        }
    }

    /**
     * Each count method returns the matching DAO query's result as is; the Locked and plain
     * variants differ only in which DAO method they call.
     */
    suspend fun getUnlockCountByWeekLocked(startDate: Long, endDate: Long): List<PojoStatsReturnAppsDay> {
        return dao.getUnlockCountByWeekLocked(startDate, endDate)
    }

    suspend fun getUnlockCountByHourLocked(startDate: Long, endDate: Long): List<PojoStatsReturnAppsHours> {
        return dao.getUnlockCountByHourLocked(startDate, endDate)
    }

    suspend fun getUnlockCountByAppLocked(startDate: Long, endDate: Long): List<PojoStatsReturnApps> {
        return dao.getUnlockCountByAppLocked(startDate, endDate)
    }

    suspend fun getUnlockCountByWeek(startDate: Long, endDate: Long): List<PojoStatsReturnAppsDay> {
        return dao.getUnlockCountByWeek(startDate, endDate)
    }

    suspend fun getUnlockCountByHour(startDate: Long, endDate: Long): List<PojoStatsReturnAppsHours> {
        return dao.getUnlockCountByHour(startDate, endDate)
    }

    suspend fun getUnlockCountByApp(startDate: Long, endDate: Long): List<PojoStatsReturnApps> {
        return dao.getUnlockCountByApp(startDate, endDate)
    }

    interface OnDataReceiverListener<T> {
        fun onReceive(data: T)
    }
}
