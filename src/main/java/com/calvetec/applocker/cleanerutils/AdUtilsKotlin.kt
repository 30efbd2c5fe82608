/*
 * Wraps an ad SDK so callers can preload one interstitial and show it later, and load a native ad
 * into a layout. Both loads go through initSDk, which runs the load at once if the SDK is ready,
 * or otherwise initializes the SDK and runs the load from its init callback. The loaded
 * interstitial sits in one shared field. showInterAd stores the caller's callback in adCallback so
 * that dismissal or a show failure can notify it. Load problems are logged to Firebase Analytics
 * with the ad type and a source tag.
 */
package com.calvetec.applocker.cleanerutils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import com.calvetec.adutils.AdSdk
import com.calvetec.adutils.callbacks.InterstitialAdUtilLoadCallback
import com.calvetec.adutils.callbacks.NativeAdLoadCallback
import com.calvetec.adutils.models.apimodels.AppsData
import com.calvetec.applocker.MyApp
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.Callable

object AdUtilsKotlin {

    /**
     * Load timeouts passed to AdSdk: 6000 for native and 7000 for interstitial, in whatever unit
     * AdSdk expects.
     */
    private const val NATIVE_LOAD_OUT_TIME = 6000
    private const val INTER_LOAD_OUT_TIME = 7000

    /**
     * Holds at most one interstitial. A new load overwrites it, and it is set to null once the ad
     * shows or fails to show, so each loaded ad is shown at most once.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Replaced on every showInterAd call and read by the full-screen callbacks, so only the most
     * recent caller hears that the ad closed.
     */
    var adCallback: AdUtilCallBack? = null

    /**
     * Gets the analytics instance on each call and logs the bundle under the given event name.
     */
    private fun logEvent(context: Context, name: String, bundle: Bundle){
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        mFirebaseAnalytics.logEvent(name, bundle)
    }

    fun loadInterAd(
        context: Application,
        adId: String,
        adName: String,
        source: String
    ) {
        // The lambda returns null to satisfy Callable<Void?>. The load may run later, after SDK
        // initialization finishes.
        context.initSDk {
            AdSdk.loadInterstitialAd(
                context,
                adName,
                adId,
                object : InterstitialAdUtilLoadCallback {
                    override fun onAdLoaded(
                        interstitialAd: InterstitialAd?,
                        mPublisherInterstitialAd: AdManagerInterstitialAd?
                    ) {
                        mInterstitialAd = interstitialAd
                    }

                    override fun onContextFailed() {
                        val bundle = Bundle()
                        bundle.putString("ad_type", "interstitial")
                        bundle.putString("source",source)
                        logEvent(context,"onContextFailed",bundle)
                    }

                    override fun onAdFailedToLoad(
                        loadAdError: LoadAdError?,
                        interstitialAd: InterstitialAd?
                    ) {
                        // On failure the field takes whatever ad the callback passes, which may be
                        // null.
                        mInterstitialAd = interstitialAd
                    }

                    override fun onAdDismissedFullScreenContent() {
                        adCallback?.onAdClose()
                    }

                    // Handled like a dismissal, so the caller carries on instead of waiting for an
                    // ad that never appears.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                        mInterstitialAd = null
                        adCallback?.onAdClose()
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Cleared as soon as the ad appears, so a later showInterAd cannot show
                        // the same consumed ad again.
                        mInterstitialAd = null
                    }
                },
                false, INTER_LOAD_OUT_TIME
            )
            null
        }

    }

    /**
     * If nothing is loaded, the callback fires at once, so callers can always continue from
     * onAdClose. For example, calling this before any load completes calls onAdClose immediately.
     */
    fun showInterAd(callback: AdUtilCallBack, activity: Activity) {
        adCallback = callback
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(activity)
        } else {
            callback.onAdClose()
        }
    }

    fun loadTemplateNativeAd(
        context: Application,
        lifecycle: Lifecycle,
        adUnit: String,
        adName: String,
        llRoot: LinearLayout,
        source:String
    ) {
        context.initSDk {
            AdSdk.loadNativeAd(
                context,
                lifecycle,
                adUnit,
                adName,
                llRoot,
                object : NativeAdLoadCallback() {
                    override fun onContextFailed() {
                        super.onContextFailed()
                        val bundle = Bundle()
                        bundle.putString("ad_type", "native")
                        bundle.putString("source",source)
                        logEvent(context,"onContextFailed",bundle)
                    }

                    override fun onAdClicked() {
                    }

                    override fun onAdFailed(adError: LoadAdError?) {
                        super.onAdFailed(adError)
                        val bundle = Bundle()
                        bundle.putString("ad_type", "native")
                        bundle.putString("source",source)
                        logEvent(context,"onAdFailed",bundle)
                    }

                    override fun onAdLoaded() {
                        // The container is revealed only after an ad loads, so a failed load
                        // leaves its visibility unchanged.
                        llRoot.visibility = View.VISIBLE
                    }
                }, "1", null, null, null, 0, 0, null, null, false, false, NATIVE_LOAD_OUT_TIME
            )
            null
        }

    }

    /**
     * Runs the callable directly only when both MyApp's flag and AdSdk report initialization.
     * Otherwise it logs adSdkNotInitialised, initializes the SDK and runs the callable from
     * OnInitialized. OnComplete does nothing.
     */
    fun Application.initSDk(callable: Callable<Void?>) {
        if (MyApp.isAdSDKInitialized && AdSdk.isInitialised()) {
            callable.call()
        } else {
            logEvent(this,"adSdkNotInitialised", Bundle())
            AdSdk.initializeForService(this, 0, 0, null, null, null, 0, object :
                AdSdk.FetchingCallback {
                override fun OnInitialized() {
                    callable.call()
                }

                override fun OnComplete(app: AppsData?) {
                }

            })
        }
    }

    /**
     * Listener for the end of a show attempt: the ad closed, failed to show, or was never loaded.
     */
    interface AdUtilCallBack {
        fun onAdClose()
    }
}
