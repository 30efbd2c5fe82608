/*
 * Tracks temporarily unlocked packages in temp_unlocked_info_table. A package can be looked up or
 * removed by name, single rows can be deleted by entity, and the whole table can be cleared.
 */
package com.calvetec.applocker.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calvetec.applocker.model.TempUnlockedInfo

@Dao
interface TempUnlockedInfoDao {
    @Query("SELECT * FROM temp_unlocked_info_table where packageName = :packageName")
    fun getAllApps(packageName: String): List<TempUnlockedInfo>

    @Query("SELECT * FROM temp_unlocked_info_table")
    fun getAllApps(): List<TempUnlockedInfo>

    /**
     * An existing row with the same key is kept and the new one is dropped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertApp(tempUnlockedInfo: TempUnlockedInfo)

    /**
     * Matches by primary key, removing at most that one row.
     */
    @Delete
    suspend fun deleteApp(tempUnlockedInfo: TempUnlockedInfo)

    /**
     * Removes every row with that package name, zero rows if none match.
     */
    @Query("DELETE FROM temp_unlocked_info_table where packageName = :packageName")
    suspend fun deleteApp(packageName: String)

    @Query("DELETE FROM temp_unlocked_info_table")
    suspend fun deleteAll()
}
