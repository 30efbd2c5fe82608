/*
 * Coroutine body that calls the fragment's getAppList again, keeping no state and ignoring the
 * scope.
 */
package com.calvetec.applocker.Fragments

import kotlinx.coroutines.CoroutineScope

class NewHomeFragmentObserveDataReloader(
    private val fragment: NewHomeFragment
) {
    suspend operator fun invoke(it: CoroutineScope) {
        fragment.getAppList()
    }
}
