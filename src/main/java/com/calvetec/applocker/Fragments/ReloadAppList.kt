/*
 * Clears the loaded flag, then loads the app list again.
 */
package com.calvetec.applocker.Fragments

internal suspend fun NewHomeFragment.reloadAppList() {
    isAppsLoaded = false
    getAppList()
}
