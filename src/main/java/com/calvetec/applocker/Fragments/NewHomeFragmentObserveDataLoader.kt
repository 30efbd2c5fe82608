/*
 * Coroutine body that asks the fragment to load its app list and does not use the scope.
 */
package com.calvetec.applocker.Fragments

import kotlinx.coroutines.CoroutineScope

class NewHomeFragmentObserveDataLoader(
    private val fragment: NewHomeFragment
) {
    suspend operator fun invoke(it: CoroutineScope) {
        fragment.getAppList()
    }
}
