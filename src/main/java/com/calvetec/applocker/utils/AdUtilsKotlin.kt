/*
 * Wraps an external ad SDK so screens can load banner, native and interstitial ads, with Google
 * and AppLovin interstitials as the two ad sources. Every public entry first checks isPremium and,
 * when set, reports the ad as failed, loaded or closed at once without touching the SDK. Loading
 * goes through initializeAdSdk, which fetches the advertising ID and, given an activity, asks for
 * EU consent before starting the SDK once. Loaded interstitials are parked in the splash or
 * counter slots, and showInterstitialAd later takes them from there. attachInterCallbacks maps
 * each network's show events onto one AdInterstitialCallBack and reloads counter ads after they
 * close.
 */
package com.calvetec.applocker.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.calvetec.adsdk.AdSdk
import com.calvetec.adsdk.interfaces.AdInitializeListener
import com.calvetec.adsdk.interfaces.BannerAdLoadListener
import com.calvetec.adsdk.interfaces.ConsentRequestListener
import com.calvetec.adsdk.interfaces.InterstitialAdLoadListener
import com.calvetec.adsdk.interfaces.NativeAdLoadListener
import com.calvetec.applocker.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.IOException
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AdUtilsKotlin {

    /**
     * Slot selector passed as adType to loadInterstitialsAd and showInterstitialAd; must match
     * between the load and the later show, or the show finds an empty slot.
     */
    const val SPLASH_INTER_AD = 1
    const val COUNTER_INTER_AD = 2
    /**
     * Counts counter-type show requests; starts at 1 and is reset to 1 only when a non-back-button
     * request actually reaches the show branch.
     */
    var adCounter = 1
    /**
     * Advertising ID read during initialization and handed to AdSdk.initialize; stays at its
     * previous value, null at first, if the ID lookup fails.
     */
    var advertId: String? = null
    /**
     * Checked first by every public entry point, so setting it stops all SDK initialization and ad
     * requests from then on.
     */
    var isPremium = false

    /**
     * Result of loadInterstitialsAd; onAdLoaded is also called for premium users so callers
     * waiting on it can continue.
     */
    interface AdLoadedCallback {
        fun onAdLoaded()

        fun onAdLoadFailed(error: String)
    }

    /**
     * Result of loadBannerAd, called after the container visibility has been updated.
     */
    interface AdUtilCallBack {
        fun onAdLoaded()

        fun onAdFailed()
    }

    /**
     * Result of loadNativeAd; onAdLoaded fires for either the Google or the AppLovin native path.
     */
    interface OnNativeAdLoadedCallback {
        fun onAdLoaded()

        fun onAdFailed()
    }

    /**
     * Google interstitial kept for the splash slot; it is not cleared when shown, so a second
     * splash show reuses the same object.
     */
    private var mSplashInterstitialAd: InterstitialAd? = null
    private var mSplashAppLovinInterstitialAd: MaxInterstitialAd? = null

    /**
     * Google interstitial for the counter slot; cleared just before it is shown, so each one is
     * shown at most once and refilled by the reload after dismissal.
     */
    private var mCounterInterstitialAd: InterstitialAd? = null
    private var mCounterAppLovinInterstitialAd: MaxInterstitialAd? = null

    /**
     * Runs callable once the SDK is ready. For premium users or an SDK that is already initialized
     * it runs callable right away, on the caller's thread. Otherwise the work moves to an IO
     * coroutine because the advertising ID lookup blocks. A failed lookup only prints the error
     * and leaves idInfo null, and the null dereference is caught below, so initialization still
     * goes ahead without a new ID. With a non-null activity the consent request comes first, and
     * success and error both continue to initializeSdk, so consent failure never blocks ads.
     */
    fun initializeAdSdkUtils(
        context: Application,
        activity: Activity?,
        callable: Callable<Unit>
    ) {
        if (isPremium) {
            callable.call()
            return
        }
        if (!AdSdk.isSdkInitialized()) {
            CoroutineScope(Dispatchers.IO).launch {
                var idInfo: AdvertisingIdClient.Info? = null
                try {
                    idInfo =
                        AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)
                } catch (e: GooglePlayServicesNotAvailableException) {
                    e.printStackTrace()
                } catch (e: GooglePlayServicesRepairableException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // Get the advertising id
                try {
                    advertId = idInfo!!.id
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
                // Initialize the AdSdk
                if (activity != null) {
                    AdSdk.getConsentForEU(
                        activity,
                        "",
                        object : ConsentRequestListener {
                            override fun onError(message: String, code: Int) {
                                initializeSdk(callable = callable, application = context)
                            }

                            override fun onSuccess() {
                                initializeSdk(callable = callable, application = context)
                            }
                        }
                    )
                } else {
                    initializeSdk(callable = callable, application = context)
                }
            }
        } else {
            callable.call()
        }
    }

    /**
     * Extension form used by the load methods with a trailing lambda, which Kotlin converts to the
     * Callable.
     */
    fun Activity.initializeAdSdk(
        callable: Callable<Unit>
    ) {
        val context = application
        initializeAdSdkUtils(context, this, callable)
    }
    /**
     * On the JVM this has the same signature as the extension above, so the JvmName is needed for
     * both to compile; it gives Java callers a plain static call.
     */
    @JvmName("initializeAdSdkFor") fun initializeAdSdk(activity: Activity, callable: Callable<Unit>) = activity.initializeAdSdk(callable)

    /**
     * Passes the stored advertId and the raw resource to AdSdk.initialize, then runs callable when
     * the SDK reports it is initialized.
     */
    private fun initializeSdk(
        TestIds: String = "",
        callable: Callable<Unit>,
        application: Application
    ) {
        AdSdk.initialize(application,
            TestIds,
            advertId,
            R.raw.ad_utils_response,
            object : AdInitializeListener() {
                override fun onSdkInitialized() {
                    callable.call()
                }
            })
    }

    /**
     * Loads a banner into templateView once the SDK is ready. On failure, isInvisibleAfterFailed
     * true keeps the banner's space as INVISIBLE and hides fallbackView. When false, the banner is
     * removed with GONE and fallbackView is shown. Premium users get the same failure layout
     * without a request. Failures also log an analytics event named from source, for example
     * source "home" gives "banner_ad_fail_home".
     */
    fun loadBannerAd(
        context: Activity,
        lifecycle: Lifecycle,
        templateView: LinearLayout,
        fallbackView: View?,
        adName: String,
        isInvisibleAfterFailed: Boolean = false,
        source: String,
        callback: AdUtilCallBack? = null
    ) {
        if (isPremium) {
            callback?.onAdFailed()
            if (isInvisibleAfterFailed) {
                templateView.visibility = View.INVISIBLE
                fallbackView?.gone()
            } else {
                templateView.gone()
                fallbackView?.visible()
            }
            return
        }
        context.initializeAdSdk {
            AdSdk.loadAd(
                context = context,
                adIdName = adName,
                lifeCycle = lifecycle,
                adContainerView = templateView,
                bannerAdLoadListener = object : BannerAdLoadListener() {
                    override fun onAdFailedToLoad(error: ArrayList<String>) {
                        TimberUtil.log("Ad failed to load\nError: ${error.first()}", "AdUtil")
                        if (isInvisibleAfterFailed) {
                            templateView.visibility = View.INVISIBLE
                            fallbackView?.gone()
                        } else {
                            templateView.visibility = View.GONE
                            fallbackView?.visible()
                        }
                        callback?.onAdFailed()
                        logEvent(context, "banner_ad_fail_$source", Bundle())
                    }

                    override fun onAdLoaded() {
                        templateView.visibility = View.VISIBLE
                        callback?.onAdLoaded()
                    }
                }
            )
        }
    }

    /**
     * Loads a native ad into templateView. On failure or premium, setViewVisibleAfterFail is
     * checked before isInvisibleAfterFailed: with both true the view stays VISIBLE, with only the
     * second it turns INVISIBLE, and with neither it turns GONE. The try only catches exceptions
     * thrown while the call itself runs, including a loadAd call made at once when the SDK is
     * already initialized. It does not catch errors raised later inside the listener callbacks.
     */
    fun loadNativeAd(
        context: Activity,
        lifecycle: Lifecycle,
        adName: String,
        templateView: LinearLayout,
        isInvisibleAfterFailed: Boolean = false,
        setViewVisibleAfterFail: Boolean = false,
        source: String,
        callback: OnNativeAdLoadedCallback? = null
    ) {
        try {
            if (isPremium){
                callback?.onAdFailed()
                if (setViewVisibleAfterFail) {
                    templateView.visibility = View.VISIBLE
                } else if (isInvisibleAfterFailed) {
                    templateView.visibility = View.INVISIBLE
                } else {
                    templateView.visibility = View.GONE
                }
                return
            }
            context.initializeAdSdk {
                AdSdk.loadAd(
                    context = context,
                    adIdName = adName,
                    lifeCycle = lifecycle,
                    adContainerView = templateView,
                    nativeAdLoadListener = object : NativeAdLoadListener() {
                        override fun onAdFailedToLoad(error: List<String>) {
                            super.onAdFailedToLoad(error)
                            TimberUtil.log("Ad failed to load\nError: ${error.first()}", "AdUtil")
                            if (setViewVisibleAfterFail) {
                                templateView.visibility = View.VISIBLE
                            } else if (isInvisibleAfterFailed) {
                                templateView.visibility = View.INVISIBLE
                            } else {
                                templateView.visibility = View.GONE
                            }
                            logEvent(context, "native_ad_fail_$source", Bundle())
                            callback?.onAdFailed()
                        }

                        // AppLovin native success path; the Google path below gets the same
                        // handling.
                        override fun onMaxAdLoaded(nativeAd: LinearLayout?) {
                            super.onMaxAdLoaded(nativeAd)
                            templateView.visibility = View.VISIBLE
                            callback?.onAdLoaded()
                        }

                        override fun onAdLoaded(nativeAd: NativeAd?) {
                            super.onAdLoaded(nativeAd)
                            templateView.visibility = View.VISIBLE
                            callback?.onAdLoaded()
                        }
                    }
                )
            }
        }
        catch (e: Exception){
            e.printStackTrace()
            FirebaseEventsUtil.logEvent(
                context,
                "adSdkNotInitialisedBanner"
            )
        }
    }

    /**
     * Requests an interstitial and stores it in the slot chosen by adType, replacing any ad
     * already there. Premium users get onAdLoaded without a request, and showInterstitialAd then
     * returns at once for them as well.
     */
    fun loadInterstitialsAd(
        context: Activity,
        adType: Int,
        adName: String,
        loadCallback: AdLoadedCallback? = null
    ) {
        if (isPremium) {
            loadCallback?.onAdLoaded()
            return
        }
        context.initializeAdSdk {
            AdSdk.loadAd(context = context,
                activity = context,
                adIdName = adName,
                interstitialAdLoadListener = object : InterstitialAdLoadListener() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        // Google ads go to the counter slot only for COUNTER_INTER_AD; any other
                        // adType fills the splash slot.
                        if (adType == COUNTER_INTER_AD) {
                            mCounterInterstitialAd = interstitialAd
                        } else {
                            mSplashInterstitialAd = interstitialAd
                        }
                        Log.d("ad-sdk-new", "onAdLoaded: ")
                        loadCallback?.onAdLoaded()
                    }

                    override fun onApplovinAdLoaded(interstitialAd: MaxInterstitialAd) {
                        super.onApplovinAdLoaded(interstitialAd)
                        // AppLovin ads go to the splash slot only for SPLASH_INTER_AD; any other
                        // adType fills the counter slot.
                        if (adType == SPLASH_INTER_AD) {
                            mSplashAppLovinInterstitialAd = interstitialAd
                        } else {
                            mCounterAppLovinInterstitialAd = interstitialAd
                        }
                        loadCallback?.onAdLoaded()
                    }

                    override fun onAdFailedToLoad(error: List<String>) {
                        super.onAdFailedToLoad(error)
                        Log.d("ad-sdk-new", "onAdFailedToLoad: $error")
                        // An empty error list is reported as an empty message so callers always
                        // get onAdLoadFailed.
                        if (error.isNotEmpty()){
                            loadCallback?.onAdLoadFailed(error.first())
                        }else{
                            loadCallback?.onAdLoadFailed("")
                        }
                        // A failed load empties both network slots for this adType, so
                        // showInterstitialAd reports failure instead of showing an ad loaded
                        // earlier.
                        if (adType == SPLASH_INTER_AD) {
                            mSplashInterstitialAd = null
                            mSplashAppLovinInterstitialAd = null
                        } else {
                            mCounterInterstitialAd = null
                            mCounterAppLovinInterstitialAd = null
                        }
                    }
                }
            )
        }
    }

    interface AdInterstitialCallBack {
        fun onAdClose()
        fun onAdFailure()
        fun onAdOpen()
    }

    /**
     * Shows a stored interstitial and reports through callback; premium users get onAdClose at
     * once. Splash requests try the Google ad first, then AppLovin, else fail, and never reload
     * afterwards. Counter requests are throttled by adCounter, and only counter ads reload after
     * closing.
     */
    fun showInterstitialAd(
        callback: AdUtilsKotlin.AdInterstitialCallBack,
        activity: Activity,
        adType: Int,
        isFromBackButton: Boolean,
        adName: String = ""
    ) {
        if (isPremium) {
            callback.onAdClose()
            return
        }
        when (adType) {
            SPLASH_INTER_AD -> {
                if (mSplashInterstitialAd != null) {
                    attachInterCallbacks(
                        activity,
                        mSplashInterstitialAd,
                        null,
                        callback,
                        adType,
                        false,
                        adName
                    )
                } else if (mSplashAppLovinInterstitialAd != null) {
                    attachInterCallbacks(
                        activity,
                        null,
                        mSplashAppLovinInterstitialAd,
                        callback,
                        adType,
                        false,
                        adName
                    )
                } else {
                    callback.onAdFailure()
                }
            }
            COUNTER_INTER_AD -> {
                // Only every fourth call shows an ad, unless it comes from the back button
                if (adCounter < 4 && !isFromBackButton) {
                    adCounter++
                    callback.onAdClose()
                } else {
                    if (!isFromBackButton) adCounter = 1
                    if (mCounterInterstitialAd != null) {
                        // The slot is cleared before showing so a quick repeat request cannot show
                        // the same Google ad twice; the reload after dismissal fills it again.
                        val counterAd = mCounterInterstitialAd
                        mCounterInterstitialAd = null
                        attachInterCallbacks(
                            activity,
                            counterAd,
                            null,
                            callback,
                            adType,
                            true,
                            adName
                        )
                    } else if (mCounterAppLovinInterstitialAd != null) {
                        attachInterCallbacks(
                            activity,
                            null,
                            mCounterAppLovinInterstitialAd,
                            callback,
                            adType,
                            true,
                            adName
                        )
                    } else {
                        callback.onAdFailure()
                    }
                }
            }
        }
    }

    /**
     * Shows whichever ad is non-null, Google first, and forwards show, close and failure events to
     * callback. When shouldReload is true, closing the ad starts loadInterstitialsAd for the same
     * adType and adName, with no load callback. If neither ad can be shown, the callback gets
     * onAdFailure at once.
     */
    private fun attachInterCallbacks(
        activity: Activity,
        interAd: InterstitialAd?,
        applovinInter: MaxInterstitialAd?,
        callback: AdUtilsKotlin.AdInterstitialCallBack,
        adType: Int,
        shouldReload: Boolean,
        adName: String,
    ) {
        if (interAd != null) {
            interAd.show(activity)
            // Dismissal is the only point where the Google path calls onAdClose and starts the
            // reload.
            interAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    callback.onAdClose()
                    if (shouldReload){
                        loadInterstitialsAd(activity, adType, adName)
                    }
                }

                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                    super.onAdFailedToShowFullScreenContent(p0)
                    callback.onAdFailure()
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    callback.onAdOpen()
                }
            }

        } else if (applovinInter != null && applovinInter.isReady) {
            applovinInter.showAd()
            // Hidden maps to close and starts the reload; load and display failures both map to
            // onAdFailure.
            applovinInter.setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd?) {

                }

                override fun onAdDisplayed(ad: MaxAd?) {
                    callback.onAdOpen()
                }

                override fun onAdHidden(ad: MaxAd?) {
                    callback.onAdClose()
                    if (shouldReload){
                        loadInterstitialsAd(activity, adType, adName)
                    }
                }

                override fun onAdClicked(ad: MaxAd?) {

                }

                override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                    callback.onAdFailure()
                }

                override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                    callback.onAdFailure()
                }

            })
        } else {
            callback.onAdFailure()
        }
    }

    /**
     * Sends an analytics event through Firebase Analytics; the banner and native failure paths
     * call it with an empty Bundle.
     */
    private fun logEvent(context: Context, key: String, bundle: Bundle?) {
        FirebaseAnalytics.getInstance(context).logEvent(key, bundle)
    }

    /**
     * Stages an ad can pass through, from never requested through loading to loaded or failed,
     * then showing and closed.
     */
    enum class AdState {
        NotCalled,
        Loading,
        Loaded,
        ErrorOccurred,
        Showing,
        Closed
    }
}
