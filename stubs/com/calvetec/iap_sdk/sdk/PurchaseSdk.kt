// Stand-in for the maker's billing SDK (com.calvetec.iap_sdk), which is on no public registry.
// Always unpaid: hasAnySubscription() emits false, and the paywall is a plain notice that cannot
// buy. No main-code setter makes it paid; a test may set it paid from test code alone, through
// the private MutableStateFlow field "subscribed" (reflection).
package com.calvetec.iap_sdk.sdk

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

object PurchaseSdk {
    private const val TAG = "PurchaseSdk"

    private val subscribed = MutableStateFlow(false)

    /**
     * Emits the current state at once and again on every change (never, in main code).
     */
    fun hasAnySubscription(): Flow<Boolean> = subscribed

    /**
     * Shows a notice that purchases are unavailable when given an Activity, or a context wrapping
     * one (a Hilt fragment's context); otherwise only logs.
     */
    fun launchPurchasePaywall(context: Context) {
        Log.i(TAG, "launchPurchasePaywall: purchases are not available in this build")
        var activity: Context? = context
        while (activity is ContextWrapper && activity !is Activity) activity = activity.baseContext
        if (activity is Activity && !activity.isFinishing) {
            AlertDialog.Builder(activity)
                .setTitle("Premium")
                .setMessage("Purchases are not available in this build.")
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
