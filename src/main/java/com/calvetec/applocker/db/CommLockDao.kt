/*
 * Maps lockinfo_table rows to CommLockInfo with list and paged reads, name and package lookups,
 * inserts that keep existing rows, and in-place updates of the is_lock and is_setUnLock columns.
 * Non-suspend reads run on the caller's thread, which CommonLockDB permits even on the main
 * thread. Suspend calls are moved off the caller by Room's coroutine support. Reads ordered by
 * is_lock sort ascending, so unlocked rows (0) come before locked ones (1).
 */
package com.calvetec.applocker.db

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.calvetec.applocker.model.CommLockInfo

@Dao
interface CommLockDao {

    /**
     * Room invalidates this source whenever lockinfo_table changes, so a Pager built on it
     * reloads.
     */
    @Query("SELECT * FROM lockinfo_table ORDER BY is_lock")
    fun getPaginatedApps(): PagingSource<Int, CommLockInfo>

    @Query("SELECT * FROM lockinfo_table ORDER BY is_lock")
    fun getAllApps(): List<CommLockInfo>

    /**
     * The pattern is bound as given: with no % wildcards it matches the whole name only, so
     * callers add them for substring search.
     */
    @Query("SELECT * FROM lockinfo_table WHERE app_name LIKE :appName ORDER BY is_lock")
    fun getAllAppsByName(appName: String?): List<CommLockInfo>

    /**
     * Exact package match; an unknown package gives an empty list rather than null.
     */
    @Query("SELECT * FROM lockinfo_table where package_name = :mPackageName")
    fun getAllApps(mPackageName: String): List<CommLockInfo>

    @Query("SELECT * FROM lockinfo_table where is_lock = 1")
    fun getAllLockedApps(): List<CommLockInfo>

    @Query("SELECT * FROM lockinfo_table")
    fun getAllLockedAndUnLockedApps(): List<CommLockInfo>

    @Query("SELECT * FROM lockinfo_table where package_name = :mPackageName")
    fun findApp(mPackageName: String): List<CommLockInfo>

    /**
     * A row whose key already exists is skipped, so inserting again never resets that row's lock
     * state.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertApp(commLockInfo: CommLockInfo)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertApp(commLockInfoList: List<CommLockInfo>)

    @Update
    suspend fun updateApp(commLockInfo: CommLockInfo)

    @Delete
    suspend fun deleteApp(vararg commLockInfo: CommLockInfo)

    /**
     * Returns the number of rows changed, 0 when the package is absent; the Boolean is stored as 1
     * or 0.
     */
    @Query("UPDATE lockinfo_table SET is_lock = :isLocked WHERE package_name = :mPackageName")
    suspend fun updateLockStatus(mPackageName: String, isLocked: Boolean): Int

    @Query("UPDATE lockinfo_table SET is_setUnLock = :isSetUnLock WHERE package_name = :mPackageName")
    suspend fun updateUnLockStatus(mPackageName: String, isSetUnLock: Boolean): Int

    /**
     * Wraps search in % on both sides, so "cam" matches "Camera", and an empty search matches
     * every locked row.
     */
    @Query("SELECT * FROM lockinfo_table WHERE is_lock = 1 AND app_name LIKE '%' || :search || '%'")
    suspend fun getLockAppList(search : String) : List<CommLockInfo>

    @Query("SELECT * FROM lockinfo_table WHERE is_lock != 1 AND app_name LIKE '%' || :search || '%'")
    suspend fun getUnLockAppList(search : String) : List<CommLockInfo>

    @Query("SELECT * FROM lockinfo_table WHERE app_name LIKE :search ORDER BY is_lock")
    fun getPaginatedSearchApps(search: String): PagingSource<Int, CommLockInfo>
}
