package com.calvetec.applocker.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calvetec.applocker.model.PojoStatsReturnApps
import com.calvetec.applocker.model.PojoStatsReturnAppsDay
import com.calvetec.applocker.model.PojoStatsReturnAppsHours
import com.calvetec.applocker.model.UnlockStat

@Dao
interface UnlockSatsDAO {

    @Query("SELECT * FROM unlock_stats")
    fun getAllData(): List<UnlockStat?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUnlockStat(unlockStat: UnlockStat?)

    @Delete
    suspend fun removeUnlockStat(unlockStat: UnlockStat?)

    /**
     * startDate and endDate use the same millisecond unit as unlock_time. BETWEEN includes both
     * ends, and the most-unlocked package comes first.
     */
    @Query("SELECT packageName, COUNT(*) as count FROM unlock_stats WHERE unlock_time BETWEEN :startDate AND :endDate GROUP BY packageName ORDER BY count DESC")
    suspend fun getUnlockCountByApp(startDate: Long, endDate: Long): List<PojoStatsReturnApps>

    @Query("SELECT packageName, COUNT(*) as count FROM unlock_stats WHERE unlock_time BETWEEN :startDate AND :endDate GROUP BY packageName ORDER BY count DESC")
    suspend fun getUnlockCountByAppLocked(startDate: Long, endDate: Long): List<PojoStatsReturnApps>

    /**
     * unlock_time is in milliseconds, while 'unixepoch' expects seconds, hence the division by
     * 1000. Without 'localtime', strftime works in UTC. For example, 90000000 ms becomes 90000 s,
     * one day and one hour past the epoch, so '%H' yields '01'.
     */
    @Query("SELECT strftime('%Y-%m-%d', unlock_time / 1000, 'unixepoch') AS date, COUNT(*) as count FROM unlock_stats WHERE unlock_time BETWEEN :startDate AND :endDate GROUP BY strftime('%H', unlock_time / 1000, 'unixepoch') ORDER BY count DESC")
    suspend fun getUnlockCountByWeek(startDate: Long, endDate: Long): List<PojoStatsReturnAppsDay>

    @Query("SELECT strftime('%Y-%m-%d', unlock_time / 1000, 'unixepoch') AS date, COUNT(*) as count FROM unlock_stats WHERE unlock_time BETWEEN :startDate AND :endDate GROUP BY strftime('%H', unlock_time / 1000, 'unixepoch') ORDER BY count DESC")
    suspend fun getUnlockCountByWeekLocked(startDate: Long, endDate: Long): List<PojoStatsReturnAppsDay>


    /**
     * As above, the millisecond value is divided by 1000 before strftime, and the dates come out
     * in UTC. Groups are sorted by count, largest first.
     */
    @Query("""
    SELECT strftime('%Y-%m-%d', unlock_time / 1000, 'unixepoch') AS hour, COUNT(*) as count
    FROM unlock_stats
    WHERE unlock_time BETWEEN :startDate AND :endDate GROUP BY strftime('%d', unlock_time / 1000, 'unixepoch')
    ORDER BY count DESC
""")
    suspend fun getUnlockCountByHour(startDate: Long, endDate: Long): List<PojoStatsReturnAppsHours>

    @Query("""
    SELECT strftime('%Y-%m-%d', unlock_time / 1000, 'unixepoch') AS hour, COUNT(*) as count
    FROM unlock_stats
    WHERE unlock_time BETWEEN :startDate AND :endDate GROUP BY strftime('%d', unlock_time / 1000, 'unixepoch')
    ORDER BY count DESC
""")
    suspend fun getUnlockCountByHourLocked(startDate: Long, endDate: Long): List<PojoStatsReturnAppsHours>

}
