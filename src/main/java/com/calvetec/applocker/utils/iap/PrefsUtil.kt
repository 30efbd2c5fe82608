/*
 * Stores a handful of app settings and purchase state in one Preferences DataStore file,
 * "settingPrefs". Each value has a Flow getter that substitutes a default when its key is absent,
 * and a suspend setter that writes through edit. Every getter re-reads the same shared store, so a
 * setter's write shows up on later emissions. getCurrentPlan reads the stored subscription id once
 * and maps it to a Plans value.
 */
package com.calvetec.applocker.utils.iap

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class PrefsUtil(private val context: Context) {

    companion object {
        /**
         * Declared once in the companion so every PrefsUtil instance uses the same store, since
         * DataStore permits only one active instance per file.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("settingPrefs")

        private val pinchAnimationKey = booleanPreferencesKey("isPinchAnimationShown")
        private val nativeRefreshTimerKey = longPreferencesKey("nativeRefreshTimer")
        private val bannerRefreshTimerKey = longPreferencesKey("bannerRefreshTimer")
        private val isUserPro = booleanPreferencesKey("isPro")
        private val currentSubscription = stringPreferencesKey("currentSubscription")
        private val iapReminder = intPreferencesKey("iapReminder")
    }

    val getIsPinchAnimationShown: Flow<Boolean> get() = context.dataStore.data.map { preferences ->
        preferences[pinchAnimationKey] ?: false
    }

    suspend fun setPinchAnimationShown(value:Boolean) { context.dataStore.edit { preferences ->
        preferences[pinchAnimationKey] = value
    } }

    /**
     * Emits 45000 until a value has been written.
     */
    val getNativeRefreshTimer: Flow<Long> get() = context.dataStore.data.map { preferences ->
        preferences[nativeRefreshTimerKey] ?: 45000L
    }

    suspend fun setNativeRefreshTimer(value:Long) { context.dataStore.edit { preferences ->
        preferences[nativeRefreshTimerKey] = value
    } }

    val getBannerRefreshTimer: Flow<Long> get() = context.dataStore.data.map { preferences ->
        preferences[bannerRefreshTimerKey] ?: 45000L
    }

    suspend fun setIsUserPro(value:Boolean) { context.dataStore.edit { preferences ->
        preferences[isUserPro] = value
    } }

    val getIsUserPro: Flow<Boolean> get() = context.dataStore.data.map { preferences ->
        preferences[isUserPro] ?: false
    }

    /**
     * This is the setter for the key read by getcurrentSubscription, even though its name lacks a
     * set prefix.
     */
    suspend fun currentSubscription(value:String) { context.dataStore.edit { preferences ->
        preferences[currentSubscription] = value
    } }

    /**
     * Emits an empty string when nothing is saved, which getCurrentPlan turns into Plans.none.
     */
    val getcurrentSubscription: Flow<String> get() = context.dataStore.data.map { preferences ->
        preferences[currentSubscription] ?: ""
    }

    suspend fun setBannerRefreshTimer(value:Long) { context.dataStore.edit { preferences ->
        preferences[bannerRefreshTimerKey] = value
    } }

    /**
     * Emits 0 until setIapReminder has run.
     */
    val getIapReminder: Flow<Int> get() = context.dataStore.data.map { preferences ->
        preferences[iapReminder] ?: 0
    }

    suspend fun setIapReminder(value: Int) { context.dataStore.edit { preferences ->
        preferences[iapReminder] = value
    } }

    suspend fun getCurrentPlan(): Plans {
        // firstOrNull takes the current snapshot and stops collecting, so this call suspends only
        // for one read.
        val currentPlan = this.getcurrentSubscription.firstOrNull()
        // Two id families map onto the same three plans, so "pictoon_half_yearly" and
        // "6months_pro_purchasely" both give Plans.half_yearly.
        when (currentPlan) {
            "pictoon_weekly" -> return Plans.weekly
            "pictoon_half_yearly" -> return Plans.half_yearly
            "pictoon_yearly" -> return Plans.yearly

            "weekly_pro_purchasely" -> return Plans.weekly
            "6months_pro_purchasely" -> return Plans.half_yearly
            "yearly_pro_purchasely" -> return Plans.yearly
        }
        // Null, empty or unrecognised ids all reach this line.
        return Plans.none
    }

}
