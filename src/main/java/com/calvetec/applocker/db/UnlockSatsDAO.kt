/*
 * Keeps unlock_stats rows and turns a time window into grouped counts: per package, per stored
 * weekday slot and per stored time group. Every range query uses BETWEEN, so both bounds are
 * inclusive and must be in the units unlock_time holds. Groups with no rows in the window are
 * simply absent from the result.
 */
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

    /**
     * All rows, in no set order.
     */
    @Query("SELECT * FROM unlock_stats")
    fun getAllData(): List<UnlockStat>

    /**
     * A row with a clashing key is deleted and the new one written in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUnlockStat(unlockStat: UnlockStat)

    @Delete
    suspend fun removeUnlockStat(unlockStat: UnlockStat)

    /**
     * Example: package A at times 100, 150 and 200 and package B at 120, window 100 to 200, gives
     * [(A,3),(B,1)]. packageName and count must match the result class's fields for Room to map
     * them.
     */
    @Query("SELECT packageName, COUNT(*) as count FROM unlock_stats WHERE unlock_time BETWEEN :startDate AND :endDate GROUP BY packageName ORDER BY count DESC")
    suspend fun getUnlockCountByApp(startDate: Long, endDate: Long): List<PojoStatsReturnApps>

    /**
     * Same SQL as getUnlockCountByApp, so identical bounds give identical rows.
     */
    @Query("SELECT packageName, COUNT(*) as count FROM unlock_stats WHERE unlock_time BETWEEN :startDate AND :endDate GROUP BY packageName ORDER BY count DESC")
    suspend fun getUnlockCountByAppLocked(startDate: Long, endDate: Long): List<PojoStatsReturnApps>

    /**
     * Groups by the intDay each row was stored with (1 = Sunday to 7 = Saturday, the slots
     * AnalyticsFragment fills); day is the label stored with the group's rows.
     */
    @Query("SELECT day, intDay, COUNT(*) as Count FROM unlock_stats WHERE unlock_time BETWEEN :startDate AND :endDate GROUP BY intDay ORDER BY count DESC")
    suspend fun getUnlockCountByWeek(startDate: Long, endDate: Long): List<PojoStatsReturnAppsDay>

    /**
     * Same SQL as getUnlockCountByWeek. The alias Count and ORDER BY count refer to one column,
     * since SQLite names ignore case.
     */
    @Query("SELECT day, intDay, COUNT(*) as Count FROM unlock_stats WHERE unlock_time BETWEEN :startDate AND :endDate GROUP BY intDay ORDER BY count DESC")
    suspend fun getUnlockCountByWeekLocked(startDate: Long, endDate: Long): List<PojoStatsReturnAppsDay>


    /**
     * Groups by the timeGroup each row was stored with (1 to 12, the slots AnalyticsFragment
     * fills). Groups are sorted by count, largest first.
     */
    @Query("""
    SELECT timeGroup, COUNT(*) as Count
    FROM unlock_stats
    WHERE unlock_time BETWEEN :startDate AND :endDate GROUP BY timeGroup
    ORDER BY count DESC
""")
    /**
     * Example: rows in groups 3, 3 and 7 inside the window give [(3,2),(7,1)]. The other slots get
     * no entry, so a caller filling all twelve must default the missing ones to zero.
     */
    suspend fun getUnlockCountByHour(startDate: Long, endDate: Long): List<PojoStatsReturnAppsHours>

    @Query("""
    SELECT timeGroup, COUNT(*) as Count
    FROM unlock_stats
    WHERE unlock_time BETWEEN :startDate AND :endDate GROUP BY timeGroup
    ORDER BY count DESC
""")
    /**
     * Same SQL as getUnlockCountByHour, with the same result for the same bounds.
     */
    suspend fun getUnlockCountByHourLocked(startDate: Long, endDate: Long): List<PojoStatsReturnAppsHours>

}
