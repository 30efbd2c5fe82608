/*
 * Shows a splash screen with an animation and a stepping progress bar, then forwards the user to
 * password creation on first use or to the unlock screen afterwards. Non-pro users first get the
 * ad SDK initialized and a splash interstitial loaded. A fixed-delay timer then either shows that
 * ad or routes on directly. interAdStatus is the state shared by the load callbacks, the timer and
 * the show callbacks, and it keeps the timer from routing while the ad is on screen. Pro users are
 * routed after two seconds, and initData and initAction start background services and count the
 * session.
 */
package com.calvetec.applocker.activities.main

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.airbnb.lottie.LottieAnimationView
import com.calvetec.applocker.R
import com.calvetec.applocker.activities.protect.FinalChangePasswordActivity
import com.calvetec.applocker.activities.protect.UnlockAppActivity
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.services.BackgroundManager
import com.calvetec.applocker.services.LoadAppListService
import com.calvetec.applocker.services.LockService
import com.calvetec.applocker.utils.AdUtilsKotlin
import com.calvetec.applocker.utils.AdUtilsKotlin.AdState
import com.calvetec.applocker.utils.MainUtil
import com.calvetec.applocker.utils.TimberUtil
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import com.safedk.android.utils.Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    companion object {
        const val TAG = "SplashActivity"

        /**
         * Starts the given intent from the activity, silently doing nothing when the intent is
         * null.
         */
        @JvmStatic
        fun startActivityIfNotNull(activity: SplashActivity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/calvetec/applocker/activities/main/SplashActivity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }

    private var job: Job? = null
    private var launcher: ActivityResultLauncher<String>? = null

    @Inject
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Assigned only in countSession; gotoCreatePwdActivity writes through safe calls, so its write
     * is skipped while this is still null.
     */
    private var prefs: SharedPreferences? = null

    private val activityScope by lazy {
        CoroutineScope(Dispatchers.Main)
    }
    /**
     * Moves from NotCalled to Loading, then to Loaded or ErrorOccurred, and from Loaded to Showing
     * and Closed or ErrorOccurred, all through the ad callbacks below.
     */
    private var interAdStatus = AdState.NotCalled
    /**
     * Read once on first access; an absent "is_lock" key counts as true, which selects the
     * password-creation route.
     */
    private val isFirstLock by lazy { MainUtil.getInstance().getBoolean("is_lock", true) }

    override fun getLayoutId() = R.layout.activity_splash

    override fun initViews(savedInstanceState: Bundle?) {
        // The safe call skips setup when the layout has no lottie view, and the failure listener
        // logs an analytics event instead of letting the error propagate.
        findViewById<LottieAnimationView>(R.id.lottie)
                ?.apply {
                    setFailureListener { error ->
                        error.printStackTrace()
                        mFirebaseAnalytics.logEvent("lottie_failure_splash_screen", Bundle())
                    }
                    this.setAnimation(R.raw.applock)
                }

        if (!getIsUserPro()) {
            AdUtilsKotlin.initializeAdSdk(this) {
                Timber.tag(TAG).d("initializeAdSdk Done")
                initSplashAd()
            }
            // The timer starts right after the init request, without waiting for init or ad load
            // to finish, so a slow load simply means routing without the ad.
            handleAdBasedRoute()
        } else {
            lifecycleScope.launch {
                delay(2000)
                routeToNextScreen()
            }
        }

        // The launcher is registered here so it exists before requestNotificationPermission uses
        // it on the next line.
        launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()){ isGranted ->
            if(isGranted){
                Log.d("CheckThis", "Notification Permission Granted")
            }
        }
        requestNotificationPermission()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val progressBar = findViewById<LinearProgressIndicator>(R.id.linearProgressIndicator)
        progressBar?.apply {
            // Waits 1.2 s and then adds 10 every 1.2 s, so from 0 the bar reaches 100 after ten
            // steps, about 12 s; it starts only if the bar is below 100.
            lifecycleScope.launch {
                val max = 100
                val speed = 1200L
                if(progressBar.progress >= max) return@launch
                delay(speed)
                while (progressBar.progress <= max) {
                    // The animated setProgress overload needs API 24, and older devices set the
                    // value directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        progressBar.setProgress(progressBar.progress + 10, true)
                    } else {
                        progressBar.progress += 10
                    }
                    if (progressBar.progress >= max) return@launch
                    delay(speed)
                }
            }
        }
    }

    private fun handleAdBasedRoute() {
        Handler(Looper.getMainLooper()).apply {
            postDelayed({
                // Handler callbacks are not tied to the lifecycle, hence the isDestroyed checks.
                // Loaded shows the ad, while Showing does nothing because the ad callbacks route.
                // Every other state routes immediately.
                if (!isDestroyed && interAdStatus == AdState.Loaded) {
                    showSplashInterstitialAd()
                } else if (!isDestroyed && interAdStatus != AdState.Showing) {
                    routeToNextScreen()
                }
            }, AppConstants.SPLASH_WAIT_TIME)
        }
    }

    private fun routeToNextScreen() {
        lifecycleScope.launch {
            // Routing runs after a 250 ms pause in the lifecycle scope, so it is dropped if the
            // activity is destroyed first.
            delay(250)
            if (isFirstLock) {
                // Clears app_lock_state before password creation, and initData reads this flag to
                // decide whether LockService starts.
                MainUtil.getInstance().putBoolean("app_lock_state", false)
                gotoCreatePwdActivity()
            } else {
                goToUnlockActivity()
            }
        }
    }

    private fun goToUnlockActivity() {
        try {
            val intent = Intent(this, UnlockAppActivity::class.java)
            // The incoming extras are copied first, so the two putExtra calls below overwrite any
            // same-named keys they carried.
            if (this.intent.extras != null) {
                intent.putExtras(this.intent.extras!!)
            }
            intent.putExtra("lock_package_name", "app.locker.fingerprint.applock.lockapps")
            intent.putExtra("lock_from",
                    "lock_from_lock_main_activity")
            startActivityIfNotNull(this, intent)
            // The fade transition is applied right after finish so it replaces the default exit
            // animation.
            finish()
            this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun countSession() {
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing count reads as 0, so the first session stores 1.
        val sessionCount = prefs?.getInt(AppConstants.Session_Count, 0)
        val value = sessionCount!! + 1
        prefs?.edit()?.putInt(AppConstants.Session_Count, value)?.apply()
    }

    override fun initData() {
        mFirebaseAnalytics.logEvent("app_open", Bundle())
        // LoadAppListService is started on every launch, while LockService starts only when
        // app_lock_state is true, which defaults to false.
        BackgroundManager.getInstance()
                .init(this)
                .startService(LoadAppListService::class.java)
        if (MainUtil.getInstance().getBoolean("app_lock_state", false))
            BackgroundManager.getInstance().init(this).startService(LockService::class.java)
    }

    private fun initSplashAd() {
        interAdStatus = AdState.Loading
        AdUtilsKotlin.loadInterstitialsAd(this, AdUtilsKotlin.SPLASH_INTER_AD, "ad_interstitial_splash", object : AdUtilsKotlin.AdLoadedCallback{
            override fun onAdLoaded() {
                interAdStatus = AdState.Loaded
            }

            override fun onAdLoadFailed(error: String) {
                interAdStatus = AdState.ErrorOccurred
            }

        })
    }

    private fun showSplashInterstitialAd() {
        // Prevents a second show request while an ad is already on screen.
        if (interAdStatus == AdState.Showing) return
        AdUtilsKotlin.showInterstitialAd(object : AdUtilsKotlin.AdInterstitialCallBack {
            override fun onAdOpen() {
                interAdStatus = AdState.Showing
            }

            // Failure and close both route on, so the user is never left on the splash after the
            // ad ends.
            override fun onAdFailure() {
                interAdStatus = AdState.ErrorOccurred
                routeToNextScreen()
            }

            override fun onAdClose() {
                interAdStatus = AdState.Closed
                routeToNextScreen()
            }
        }, this, 1, false, "ad_interstitial_splash")
    }

    private fun gotoCreatePwdActivity() {
        // Sets Pattern as the lock method before opening the password definition screen in DEFINE
        // mode.
        prefs?.edit()?.putString("LockSystem", "Pattern")?.apply()

        val intent = Intent(this, FinalChangePasswordActivity::class.java)
        intent.putExtra("DEFINE_PASSWORD", "DEFINE")
        startActivityIfNotNull(this, intent)
        finish()
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun initAction() {
        countSession()
    }

    private fun requestNotificationPermission(){
        // POST_NOTIFICATIONS is a runtime permission only from API 33. The request is made only
        // when notifications are disabled, and its result is just logged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                launcher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun onDestroy() {
        // These cancellations cover work outside lifecycleScope, which the framework cancels on
        // its own.
        job?.cancel("cancelled!")
        activityScope.cancel()
        super.onDestroy()
        TimberUtil.log("ondestroy: ${System.currentTimeMillis()}", "splash")
    }
}
