/*
 * Thin pass-through to GamesDao; the LiveData is fetched once, so all observers share it.
 */
package com.calvetec.applocker.activities.games.db

class GamesRepository(private val dao: GamesDao) {

    val getAllGamesList = dao.getAllGames()

    suspend fun insertAll(games: ArrayList<Game>) {
        dao.insertAllGames(games)
    }

    suspend fun deleteAll() {
        dao.deleteAllGames()
    }

}
