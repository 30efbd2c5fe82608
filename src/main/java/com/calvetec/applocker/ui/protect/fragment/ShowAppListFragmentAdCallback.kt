/*
 * Finishes unlocking an app after an interstitial ad, whether the ad closed or failed. It marks
 * the lock info unlocked, removes the package from the lock manager's records and saves a
 * per-package flag. It then logs an "UnlockedApp" analytics event with the app name and writes the
 * fragment's list type to the view model as the change signal.
 */
package com.calvetec.applocker.ui.protect.fragment

import android.os.Bundle
import com.calvetec.applocker.MyApp
import com.calvetec.applocker.model.CommLockInfo
import com.calvetec.applocker.utils.AdUtilsKotlin

internal class ShowAppListFragmentAdCallback(
    private val fragment: ShowAppListFragment,
    private val lockInfo: CommLockInfo
): AdUtilsKotlin.AdInterstitialCallBack {

     /**
      * Opening the ad only records the fragment's list type in isAdShown; the app stays locked
      * until close or failure.
      */
     override fun onAdOpen() {
        fragment.homeViewModel?.isAdShown = fragment.type
    }

     /**
      * A failed ad runs the same unlock steps as onAdClose, so a missing ad never blocks the
      * unlock.
      */
     override fun onAdFailure() {
        lockInfo.setLocked(false)
        fragment.mLockInfoManager.unlockCommApplication(lockInfo.getPackageName())
        fragment.mLockInfoManager.deleteLockedApp(lockInfo.getPackageName())
        fragment.mainUtil.saveBoolean(lockInfo.getPackageName(), true)

        val params = Bundle()
        params.putString(MyApp.currentAppName + "_" + "nameOfTheApp", lockInfo.getAppName())
        fragment.mFirebaseAnalytics.logEvent("UnlockedApp", params)

        // This is set last, after the unlock is stored and logged.
        fragment.homeViewModel?.isItemLockedOrUnLockedType = fragment.type
    }

     override fun onAdClose() {
        lockInfo.setLocked(false)
        fragment.mLockInfoManager.unlockCommApplication(lockInfo.getPackageName())
        fragment.mLockInfoManager.deleteLockedApp(lockInfo.getPackageName())
        fragment.mainUtil.saveBoolean(lockInfo.getPackageName(), true)

        val params = Bundle()
        params.putString(MyApp.currentAppName + "_" + "nameOfTheApp", lockInfo.getAppName())
        fragment.mFirebaseAnalytics.logEvent("UnlockedApp", params)

        fragment.homeViewModel?.isItemLockedOrUnLockedType = fragment.type
    }

}
