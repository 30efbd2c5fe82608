/*
 * Debounced search step: it waits 500 ms, stores the query on the fragment, then requests the
 * matching apps. Unlocked apps are searched for the unlocked-apps list and locked apps otherwise.
 */
package com.calvetec.applocker.ui.protect.fragment

import com.calvetec.applocker.enums.AppListOperationType
import kotlinx.coroutines.delay

internal class ShowAppListFragmentSearchDebounce(
    private val newText: String?,
    private val fragment: ShowAppListFragment
) {
    suspend fun execute() {
        // If the coroutine is cancelled during this wait, none of the steps below run.
        delay(500)
        // A null query does nothing, not even the searchedString update.
        newText?.let {
            fragment.searchedString = it
            // With a null view model the query is still stored, but no search runs.
            fragment.homeViewModel?.let { model ->
                if (fragment.type == AppListOperationType.UNLOCKED_APPS.type) {
                    model.getUnLockedApp(it)
                } else {
                    model.getLockedApp(it)
                }
            }
        }
    }
}
