/*
 * Stores intruder rows, replacing any row with a clashing key, and reads all rows or the newest
 * one by id.
 */
package com.calvetec.applocker.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calvetec.applocker.model.IntrudeModel

@Dao
interface IntrudeDAO {

    @Query("SELECT * FROM intruder")
    fun getAllData(): List<IntrudeModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertIntruder(intrudeModel: IntrudeModel)

    @Delete
    suspend fun removeIntruder(intrudeModel: IntrudeModel)

    /**
     * Highest id wins; null when the table is empty.
     */
    @Query("SELECT * FROM intruder ORDER BY id DESC LIMIT 1")
    fun getLastEntry(): IntrudeModel?

    @Query("UPDATE intruder SET count = :count WHERE id = :id")
    suspend fun updateIntruderCount(id : Int, count : Int)

}
