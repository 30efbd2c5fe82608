/*
 * Runs after a text change, resetting the fragment's isAppsLoaded flag to false and then calling
 * getAppList.
 */
package com.calvetec.applocker.Fragments

import kotlinx.coroutines.CoroutineScope

class NewHomeFragmentTextChangeReloader(
    private val fragment: NewHomeFragment
) {
    suspend operator fun invoke(it: CoroutineScope) {
        fragment.isAppsLoaded = false
        fragment.getAppList()
    }
}
