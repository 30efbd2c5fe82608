/*
 * Reads favourite rows by exact category, inserts batches without overwriting rows that already
 * exist, and empties fav_apps_table.
 */
package com.calvetec.applocker.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calvetec.applocker.model.FaviterInfo

@Dao
interface FaviterInfoDao {
    
    @Query("SELECT * FROM fav_apps_table where category = :category")
    fun getAllApps(category: String): List<FaviterInfo>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFav(faviterInfoList: List<FaviterInfo>)

    @Query("DELETE FROM fav_apps_table")
    suspend fun deleteAll()


}
