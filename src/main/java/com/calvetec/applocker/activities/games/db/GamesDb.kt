/*
 * Lazily builds one Room database file named games for the whole process and hands out its
 * GamesDao.
 */
package com.calvetec.applocker.activities.games.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Game::class], version = 1, exportSchema = false)
abstract class GamesDb: RoomDatabase() {

    abstract val gamesDao: GamesDao

    companion object {
        @Volatile
        private var INSTANCE: GamesDb? =null

        /**
         * Every call takes the companion lock, so concurrent first calls build only one instance;
         * using the application context keeps an Activity from being retained.
         */
        fun getInstance(context: Context): GamesDb{
            synchronized(lock = this){
                var instance = INSTANCE

                if (instance == null){
                    instance = Room.databaseBuilder(
                            context.applicationContext,
                            GamesDb::class.java,
                            "games"
                    ).build()
                    INSTANCE = instance
                }

                return instance
            }
        }
    }

}
