/*
 * Room queries for the games table: an observable read of all rows, bulk and single upserts, an
 * update and a full delete.
 */
package com.calvetec.applocker.activities.games.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
abstract interface GamesDao {
    /**
     * Room re-runs this query and emits a new list whenever the games table changes.
     */
    @Query(value = "SELECT * FROM games")
    fun getAllGames(): LiveData<List<Game>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllGames(games: List<Game>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGame(games: Game)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateGame(games: Game)

    @Query(value = "DELETE FROM games")
    suspend fun deleteAllGames()
}
