/*
 * Declares the Room database lockDB.db over five entity tables at schema version 16 and serves its
 * DAOs from one shared instance. getInstance builds it lazily with double-checked locking, so
 * concurrent first calls create only one database. The companion object is also the builder's
 * callback. After a version change with no migration, Room drops and recreates the tables, then
 * onDestructiveMigration sets a flag through MainUtil.
 */
package com.calvetec.applocker.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.model.CommLockInfo
import com.calvetec.applocker.model.FaviterInfo
import com.calvetec.applocker.model.IntrudeModel
import com.calvetec.applocker.model.TempUnlockedInfo
import com.calvetec.applocker.model.UnlockStat
import com.calvetec.applocker.utils.MainUtil

@Database(
    entities = [CommLockInfo::class,
        FaviterInfo::class,
        IntrudeModel::class,
        TempUnlockedInfo::class,
        UnlockStat::class],
    version = 16,
)
abstract class CommonLockDB : RoomDatabase() {
    /**
     * Room generates these DAO implementations, all bound to this one database.
     */
    abstract val lockDao: CommLockDao
    abstract val faviterInfoDao: FaviterInfoDao
    abstract val intruderDao: IntrudeDAO
    abstract val tempUnlockedInfoDao: TempUnlockedInfoDao
    abstract val unlockInfoDao: UnlockSatsDAO

    companion object : RoomDatabase.Callback() {
        /**
         * Volatile makes a finished instance written under the lock visible to the unlocked first
         * check on other threads.
         */
        @Volatile
        private var dbInstance: CommonLockDB? = null
        fun getInstance(context: Context): CommonLockDB? {
            if (dbInstance == null) {
                synchronized(CommonLockDB::class) {
                    // The second check stops a thread that waited on the lock from building a
                    // second database. applicationContext keeps the singleton from holding an
                    // Activity.
                    if (dbInstance == null) dbInstance = Room.databaseBuilder(
                        context.applicationContext,
                        CommonLockDB::class.java,
                        "lockDB.db"
                    )
                        .fallbackToDestructiveMigration()
                        .addCallback(this)
                        .allowMainThreadQueries()
                        .build()
                }
            }
            return dbInstance
        }

        // Remember that the schema was wiped so the app can react to the lost data
        override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
            super.onDestructiveMigration(db)
            MainUtil.getInstance().putBoolean(AppConstants.DB_DESTRUCTIVE_MIGRATION, true)
        }
    }

}
