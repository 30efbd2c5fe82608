/*
 * Pushes each new page of app results into the fragment's older paging adapter, tied to the view
 * lifecycle.
 */
package com.calvetec.applocker.Fragments

import androidx.paging.PagingData

import com.calvetec.applocker.model.CommLockInfo

class NewHomeFragmentSearchResultsSubmitter(
    private val fragment: NewHomeFragment
) {
    suspend operator fun invoke(it: PagingData<CommLockInfo>) {
        // Pages that arrive while no search runs are dropped.
        if (fragment.isSearchRunning) {
            fragment.oldFinalMainPagingAdapter?.submitData(
                fragment.viewLifecycleOwner.lifecycle,
                it
            )
        }
    }
}
