/*
 * Shows the settings screen: it reads and writes lock preferences through the MainUtil singleton,
 * sends most setting changes and screen openings through an interstitial ad first, and sends
 * non-pro users to the purchase paywall for themes and intruder selfies. onViewCreated binds the
 * layout, starts the subscription flow collection, asks HomeViewModel for intrusion records and
 * shows a badge with the count from the last day, then sets up the four switches;
 * setClickListeners sets up the cards. The ad-gated actions are passed to showInterstitialAd as a
 * Callable, which runs only when the ad callback reports close or failure. Every listener reads
 * the nullable binding field, so setClickListeners must run after that field is assigned.
 */
package com.calvetec.applocker.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvetec.applocker.Fragments.ChangeIconDialogFragment
import com.calvetec.applocker.Fragments.RecoveryBackupFragment
import com.calvetec.applocker.Fragments.ScreenLockTimerFragment
import com.calvetec.applocker.MyApp
import com.calvetec.applocker.R
import com.calvetec.applocker.activities.protect.FinalChangePasswordActivity
import com.calvetec.applocker.activities.setting.Intrude.IntrudeSelfieActivity
import com.calvetec.applocker.activities.themes.AllThemesActivity
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.databinding.FragmentNewSettingsBinding
import com.calvetec.applocker.ui.DialogForgotPassword
import com.calvetec.applocker.ui.main.NewMainActivity
import com.calvetec.applocker.ui.main.viewmodels.HomeViewModel
import com.calvetec.applocker.utils.AdUtilsKotlin
import com.calvetec.applocker.utils.AppUtils
import com.calvetec.applocker.utils.DateAndTimeUtil
import com.calvetec.applocker.utils.EventProperty
import com.calvetec.applocker.utils.FirebaseEventsUtil
import com.calvetec.applocker.utils.MainUtil
import com.calvetec.applocker.widget.RatingDialog
import com.calvetec.iap_sdk.sdk.PurchaseSdk
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.concurrent.Callable
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment(R.layout.fragment_new_settings) {

    /**
     * Assigned once in onViewCreated; every later access uses safe calls, so an observer or
     * listener that runs while it is null does nothing.
     */
    var binding: FragmentNewSettingsBinding? = null
    private val homeViewModel: HomeViewModel by viewModels()
    /**
     * Used only for the isUserPro checks in the themes and intruder cards; all other preference
     * reads and writes call MainUtil.getInstance() directly.
     */
    private val mainUtil: MainUtil by lazy { MainUtil.getInstance() }

    /**
     * Hilt injects this through the generated base class while the fragment attaches, so it is set
     * before onViewCreated wires the listeners that log events.
     */
    @Inject
    lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * Marks which paywall entry point was used last: true for the themes card and false for the
     * intruder card. It is set just before the paywall opens.
     */
    private var isThemeSelected: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentNewSettingsBinding.bind(view)
        // The pattern card is hidden here without condition, so its click listener is wired but
        // can't be tapped while the card stays gone.
        binding?.rlPattern?.clCard?.visibility = View.GONE
        // Uses the fragment's lifecycleScope rather than the view's, and collectLatest means each
        // new subscription state replaces the last one on the binding.
        lifecycleScope.launch {
            PurchaseSdk.hasAnySubscription().collectLatest {
                binding?.isPremium = !it
            }
        }
        // Starts loading intrusion records; the results reach the observer registered below
        // through intrudeData.
        homeViewModel.getIntrudeDataFromDb()
        // Preloads under the same counter and placement name that showInterstitialAd passes later.
        activity?.let {
            AdUtilsKotlin.loadInterstitialsAd(
                it,
                AdUtilsKotlin.COUNTER_INTER_AD,
                "ad_interstitial_home_screen"
            )
        }
        setClickListeners()
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and can't touch
        // a stale layout.
        homeViewModel.intrudeData.observe(viewLifecycleOwner, {
            // Count intrusions recorded within the last day
            val cal = Calendar.getInstance()
            // The cutoff is the same clock time on the previous calendar day. For example, at
            // 10:00 today the cutoff is 10:00 yesterday.
            cal.add(Calendar.DATE, -1)
            var countIntruderLastDay = 0
            for (intrudeDataModel in it) {
                val dateTime =
                    DateAndTimeUtil.parseDateAndTime(
                        intrudeDataModel.dateTime
                    )
                // The comparison is strict. With a 10:00 cutoff, a record from 11:00 yesterday
                // counts, while records from exactly 10:00 or from 09:00 yesterday don't. Three
                // recent records give a badge of "3".
                if (dateTime.after(cal)) {
                    countIntruderLastDay++
                }
            }
            // When the count is zero the badge is left as it was; the only place it is hidden is
            // the intruder card's click handler.
            if (countIntruderLastDay > 0) {
                binding?.rlIntrude?.tvBadge?.text = countIntruderLastDay.toString()
                binding?.rlIntrude?.tvBadge?.visibility = View.VISIBLE
            }
        })
        binding?.let { fragBinding ->
            if (MainUtil.getInstance().getString(AppConstants.SECURITY_ANS_TYPE, "") == "") {
                fragBinding.rlChangeSecurityQuestion.clCard.visibility = View.GONE
            }
            val recoveryEmail =
                MainUtil.getInstance().getString(AppConstants.RECOVERY_EMAIL, "")
            // An empty recovery email shows the nudge dot; nothing in this class hides it again.
            if (recoveryEmail!!.isEmpty()) {
                fragBinding.rlRecovery.ivNudge.visibility = View.VISIBLE
            }
            // The stored value is applied before the listener is attached, so setting isChecked
            // here doesn't trigger an ad or a write. The default is true when nothing is stored.
            fragBinding.rlTouchId.switchId.isChecked =
                MainUtil.getInstance().getBoolean("touchId", true)
            // The switch changes on screen at once, but the preference is written only inside the
            // callable, after the ad callback reports close or failure. The same pattern holds for
            // the three switches below.
            fragBinding.rlTouchId.switchId.setOnCheckedChangeListener { _, isChecked ->
                activity?.let {
                    showInterstitialAd(it) {
                        MainUtil.getInstance()
                            .putBoolean("touchId", isChecked)
                    }
                }
            }
            // Defaults to false when no value is stored yet.
            fragBinding.rlRandomKeyboard.switchId.isChecked =
                MainUtil.getInstance().getBoolean(AppConstants.LOCK_RANDOM_KEYBOARD, false)
            fragBinding.rlRandomKeyboard.switchId.setOnCheckedChangeListener { _, isChecked ->
                activity?.let {
                    showInterstitialAd(it) {
                        MainUtil.getInstance()
                            .putBoolean(AppConstants.LOCK_RANDOM_KEYBOARD, isChecked)
                    }
                }
            }

            // Stored under a plain string key rather than an AppConstants entry, and defaults to
            // false.
            fragBinding.rlScreenOff.switchId.isChecked =
                MainUtil.getInstance().getBoolean("lock_auto_screen", false)
            fragBinding.rlScreenOff.switchId.setOnCheckedChangeListener { _, isChecked ->
                activity?.let {
                    showInterstitialAd(it) {
                        MainUtil.getInstance().putBoolean("lock_auto_screen", isChecked)
                    }
                }
            }
            // Defaults to true, so the popup stays on until the user turns it off.
            fragBinding.rlNewApp.switchId.isChecked =
                MainUtil.getInstance().getBoolean(AppConstants.IS_NEW_APP_POPUP_ENABLED, true)
            fragBinding.rlNewApp.switchId.setOnCheckedChangeListener { _, isChecked ->
                activity?.let {
                    showInterstitialAd(it) {
                        MainUtil.getInstance().putBoolean(AppConstants.IS_NEW_APP_POPUP_ENABLED, isChecked)
                    }
                }
            }
        }
    }

    /**
     * This only ever shows the card. Hiding it again needs a fresh view, where onViewCreated
     * checks the stored answer.
     */
    override fun onResume() {
        super.onResume()
        // Show the security question option once an answer has been set
        if (MainUtil.getInstance().getString(AppConstants.SECURITY_ANS_TYPE, "") != "") {
            binding?.rlChangeSecurityQuestion?.clCard?.visibility = View.VISIBLE
        }
    }

    private fun setClickListeners() {
        // Nothing is wired if the context or binding is missing. This runs once from onViewCreated
        // after binding is assigned, so calling it earlier would leave every card inert.
        context?.let { cont ->
            binding?.let{ fragBinding ->
                fragBinding.cardTelegram.button2.setOnClickListener {
                        // Opens the channel link only when one of the two listed messenger
                        // packages is installed, and shows a toast otherwise. Any exception thrown
                        // by startActivity, such as no handler for the view intent, is caught and
                        // printed.
                        try {
                            activity?.let { activity ->
                                if (AppUtils.isPackageInstalled(
                                        "org.telegram.messenger",
                                        activity.packageManager
                                    ) ||
                                    AppUtils.isPackageInstalled(
                                        "org.thunderdog.challegram",
                                        activity.packageManager
                                    )
                                ) {
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.data = Uri.parse("https://t.me/example_channel")
                                    activity.startActivity(intent)
                                } else {
                                    Toast.makeText(
                                        context,
                                        "Telegram not installed on device.",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                fragBinding.analyticsFragment
                    .setOnClickListener {
                        // Both events are logged before the ad, so they are recorded even if the
                        // screen is never opened.
                        mFirebaseAnalytics.logEvent("Settings_View_Analytics", Bundle())
                        mFirebaseAnalytics.logEvent("App_Analytics", Bundle())
                        activity?.let { it1 ->
                            showInterstitialAd(it1) {
                                val intent = Intent(cont, AnalyticsTabActivity::class.java)
                                startActivity(intent)
                            }
                        }
                    }

                // The pattern card and the passcode card below open the same change-password
                // screen after an ad, and both log the same label.
                fragBinding.rlPattern.clCard.setOnClickListener {
                    logSettingClick("Change Password")
                    activity?.let { it1 ->
                        showInterstitialAd(it1) {
                            val intent = Intent(cont, FinalChangePasswordActivity::class.java)
                            startActivity(intent)
                        }
                    }
                }
                fragBinding.rlPasscode.clCard.setOnClickListener {
                    logSettingClick("Change Password")
                    activity?.let { it1 ->
                        showInterstitialAd(it1) {
                            val intent = Intent(cont, FinalChangePasswordActivity::class.java)
                            startActivity(intent)
                        }
                    }
                }
                fragBinding.rlChangeSecurityQuestion.clCard.setOnClickListener {
                    // A null activity gives null, which doesn't equal false, so a detached
                    // fragment shows no dialog, just like a finishing activity.
                    if (activity?.isFinishing == false) {
                        DialogForgotPassword(false).show(childFragmentManager, null)
                    }
                }
                fragBinding.rlThemes.clCard.setOnClickListener {
                    logSettingClick("Themes")
                    // Pro users open themes directly with no ad. Other users skip the ad and get
                    // the paywall, with the host flag and the retry and paywall source strings
                    // stored first.
                    if (mainUtil.isUserPro) {
                        val intent = Intent(cont, AllThemesActivity::class.java)
                        startActivity(intent)
                    } else {
                        isThemeSelected = true
                        if (activity is NewMainActivity) {
                            (activity as NewMainActivity).isPurchaseOpened = true
                            MainUtil.getInstance().putString("retrySource", "Themes")
                            MainUtil.getInstance().putString("paywallSource", "Themes")
                        }
                        context?.let {
                            FirebaseEventsUtil.logEvent(
                                it,
                                "PaywallOpen",
                                EventProperty("source", "Themes")
                            )
                        }
                        PurchaseSdk.launchPurchasePaywall(this.requireContext())
                    }
                }
                fragBinding.rlIntrude.clCard.setOnClickListener {
                    // The badge is hidden on every tap, whether or not the user is pro.
                    mFirebaseAnalytics?.logEvent("openedIntruderSelfie_Settings", Bundle())
                    fragBinding.rlIntrude.tvBadge.visibility = View.GONE
                    if (mainUtil.isUserPro) {
                        val intent = Intent(cont, IntrudeSelfieActivity::class.java)
                        startActivity(intent)
                    } else {
                        // False marks the intruder entry point, as opposed to themes.
                        isThemeSelected = false
                        if (activity is NewMainActivity) {
                            (activity as NewMainActivity).isPurchaseOpened = true
                            MainUtil.getInstance().putString("retrySource", "IntruderSelfie")
                            MainUtil.getInstance()
                                .putString("paywallSource", "IntruderSelfie")
                        }
                        context?.let {
                            FirebaseEventsUtil.logEvent(
                                it,
                                "PaywallOpen",
                                EventProperty("source", "IntruderSelfie")
                            )
                        }
                        PurchaseSdk.launchPurchasePaywall(this.requireContext())
                    }
                }
                fragBinding.rlScreenLockTime.clCard.setOnClickListener {
                    logSettingClick("Screen Lock Time")
                    activity?.let { it1 ->
                        showInterstitialAd(it1) {
                            // Shown in childFragmentManager from the ad callback, so the dialog
                            // appears only after the ad closes or fails.
                            ScreenLockTimerFragment().show(childFragmentManager, null)
                        }
                    }
                }
                fragBinding.rlChangeIcon.clCard.setOnClickListener {
                    logSettingClick("Change Icon")
                    activity?.let { it1 ->
                        showInterstitialAd(it1) {
                            ChangeIconDialogFragment().show(childFragmentManager, null)
                        }
                    }
                }
                fragBinding.rlRecovery.clCard.setOnClickListener {
                    logSettingClick("Recovery Backup")
                    activity?.let { it1 ->
                        showInterstitialAd(it1) {
                            RecoveryBackupFragment().show(childFragmentManager, null)
                        }
                    }
                }
                fragBinding.rlShare.clCard.setOnClickListener {
                    logSettingClick("Share with friends")
                    // Builds a plain-text share intent with the app name as subject and sends it
                    // through a system chooser, with no ad and no preference change.
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    val shareBody =
                        "Hey, I found an awesome applocker on playstore. https://play.google.com/store/apps/details?id=app.locker.fingerprint.applock.lockapps"
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                    startActivity(Intent.createChooser(sharingIntent, "Share..."))
                }
                fragBinding.rlRate.clCard.setOnClickListener {
                    logSettingClick("Rate us")
                    // Opens the rating dialog directly, with no ad, under a fixed tag in
                    // childFragmentManager.
                    val ratingDialog = RatingDialog()
                    ratingDialog.show(childFragmentManager, "RatingDialog")
                }
            }
        }
    }

    /**
     * Close and failure both run the callable, so the action happens whether or not an ad appears;
     * open does nothing. When activity is null, nothing is shown and the action is dropped.
     */
    private fun showInterstitialAd(activity: FragmentActivity?, callable: Callable<Any>?) {
        activity?.let {
            AdUtilsKotlin.showInterstitialAd(
                object : AdUtilsKotlin.AdInterstitialCallBack {
                    override fun onAdOpen() {}
                    override fun onAdClose() {
                        callable?.call()
                    }

                    override fun onAdFailure() {
                        callable?.call()
                    }
                },
                it,
                AdUtilsKotlin.COUNTER_INTER_AD,
                false,
                "ad_interstitial_home_screen"
            )
        }
    }

    /**
     * The parameter key is built from MyApp.currentAppName plus "_clickedOn". For example, a
     * current name "X" with the Themes card gives key "X_clickedOn" with value "Themes", always
     * under the event name "settingsClicked".
     */
    private fun logSettingClick(clickedOn: String) {
        val bundle = Bundle()
        bundle.putString(MyApp.currentAppName + "_clickedOn", clickedOn)
        if (mFirebaseAnalytics != null) mFirebaseAnalytics.logEvent(
            "settingsClicked",
            bundle
        )
    }
}
