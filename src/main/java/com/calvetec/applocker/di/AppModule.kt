/*
 * Hilt module that gives the whole app one shared instance each of the lock database, its two DAOs
 * and the Firebase analytics, performance and remote-config clients. The DAO providers receive the
 * database from provideCommonLockDB, so both DAOs come from the same database object.
 */
package com.calvetec.applocker.di

import android.content.Context
import com.calvetec.applocker.db.CommLockDao
import com.calvetec.applocker.db.CommonLockDB
import com.calvetec.applocker.db.IntrudeDAO
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.ktx.performance
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideCommonLockDB(@ApplicationContext app: Context): CommonLockDB = CommonLockDB.getInstance(app)!!

    @Provides
    @Singleton
    fun provideCommonLockDao(db: CommonLockDB): CommLockDao = db.lockDao

    @Provides
    @Singleton
    fun provideIntrudeDao(db: CommonLockDB): IntrudeDAO = db.intruderDao

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(@ApplicationContext app: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(app)

    @Provides
    @Singleton
    fun provideFirebasePerformance(): FirebasePerformance = Firebase.performance

    @Provides
    @Singleton
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
