// Stand-in for the maker's ad SDK (com.calvetec.adsdk), which is on no public registry and
// mediates Google Mobile Ads and AppLovin MAX. No ad ever loads: consent and initialisation
// succeed, and every load ends in its listener's onAdFailedToLoad, so each flow takes its no-ad
// path. Callbacks are posted to the main thread, as the real SDK delivers them.
package com.calvetec.adsdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.LinearLayout
import androidx.annotation.RawRes
import androidx.lifecycle.Lifecycle
import com.calvetec.adsdk.interfaces.AdInitializeListener
import com.calvetec.adsdk.interfaces.BannerAdLoadListener
import com.calvetec.adsdk.interfaces.ConsentRequestListener
import com.calvetec.adsdk.interfaces.InterstitialAdLoadListener
import com.calvetec.adsdk.interfaces.NativeAdLoadListener

object AdSdk {
    private const val TAG = "AdSdk"

    @Volatile
    private var initialized = false

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun isSdkInitialized(): Boolean = initialized

    /**
     * No consent form exists here: the answer is always onSuccess.
     */
    fun getConsentForEU(activity: Activity, testDeviceHashedId: String, listener: ConsentRequestListener) {
        mainHandler.post { listener.onSuccess() }
    }

    /**
     * Marks the SDK initialised at once and then calls onSdkInitialized. The ad-unit resource is
     * not read, since no ad is requested.
     */
    fun initialize(
        application: Application,
        testDeviceIds: String,
        advertId: String?,
        @RawRes adUnitsResId: Int,
        listener: AdInitializeListener
    ) {
        initialized = true
        mainHandler.post { listener.onSdkInitialized() }
    }

    /**
     * One entry for banner, native and interstitial loads: the caller names the listener of the
     * kind it wants, and that listener gets onAdFailedToLoad with one message.
     */
    fun loadAd(
        context: Context,
        activity: Activity? = null,
        adIdName: String,
        lifeCycle: Lifecycle? = null,
        adContainerView: LinearLayout? = null,
        bannerAdLoadListener: BannerAdLoadListener? = null,
        nativeAdLoadListener: NativeAdLoadListener? = null,
        interstitialAdLoadListener: InterstitialAdLoadListener? = null
    ) {
        val errors = arrayListOf("$adIdName: no fill (ads are not available in this build)")
        Log.d(TAG, "loadAd: ${errors.first()}")
        mainHandler.post {
            bannerAdLoadListener?.onAdFailedToLoad(errors)
            nativeAdLoadListener?.onAdFailedToLoad(errors)
            interstitialAdLoadListener?.onAdFailedToLoad(errors)
        }
    }
}
