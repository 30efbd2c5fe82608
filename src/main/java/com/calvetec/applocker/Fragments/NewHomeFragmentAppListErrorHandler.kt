/*
 * Error handler for a flow of paged CommLockInfo lists that prints the stack trace and emits
 * nothing to the collector.
 */
package com.calvetec.applocker.Fragments

import androidx.paging.PagingData

import com.calvetec.applocker.model.CommLockInfo

import kotlinx.coroutines.flow.FlowCollector

class NewHomeFragmentAppListErrorHandler() {
    suspend operator fun invoke(
        it: FlowCollector<PagingData<CommLockInfo>>,
        e: Throwable
    ) {
        e.printStackTrace()
    }
}
