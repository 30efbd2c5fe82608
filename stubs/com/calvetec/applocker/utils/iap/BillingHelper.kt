// Stand-in for the maker's Play Billing wrapper utils.iap.BillingHelper (it sits over
// com.android.billingclient, which is not on the reachable registries). Always unpaid: no purchase
// can be made through it, so isPurchaseSuccessful never emits and the purchase check stays in force.
package com.calvetec.applocker.utils.iap

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvetec.applocker.utils.Event
import kotlinx.coroutines.CoroutineScope

class BillingHelper private constructor(
    private val application: Application,
    private val scope: CoroutineScope
) {
    private val purchaseSuccessful = MutableLiveData<Event<Boolean>>()

    /** Emits when a purchase completes: never, here. */
    fun isPurchaseSuccessful(): LiveData<Event<Boolean>>? = purchaseSuccessful

    companion object {
        @Volatile
        private var instance: BillingHelper? = null

        fun getInstance(application: Application, scope: CoroutineScope): BillingHelper =
            instance ?: synchronized(this) {
                instance ?: BillingHelper(application, scope).also { instance = it }
            }
    }
}
