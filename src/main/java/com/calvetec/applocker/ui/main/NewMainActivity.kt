/*
 * Hosts the main screen: a two-page pager plus a third tab that opens the purchase paywall, a
 * purchase reminder banner and a home ad slot. init starts the lock service and alarm, then builds
 * the pager and tabs. It also starts a subscription collector that hides ads and recolors the pro
 * badge, subscribes to messaging topics, fetches remote config and finally routes by the launching
 * intent's "type" extra. Vault and file manager routes check storage access first; when it is
 * missing, requestStorage asks for it and handleOnPermissionGranted finishes the route chosen by
 * isFileManagerSelected. onResume reconciles paywall visits, logging purchases by the stored
 * paywall source and counting down the reminder banner for non-subscribers.
 */
package com.calvetec.applocker.ui.main

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.MaterialDialog
import com.calvetec.applocker.R
import com.calvetec.applocker.Fragments.BrowserFragment
import com.calvetec.applocker.Fragments.ChangeIconDialogFragment
import com.calvetec.applocker.Fragments.RecoveryBackupFragment
import com.calvetec.applocker.activities.games.NewGameActivity
import com.calvetec.applocker.activities.main.PermissionManagerActivity
import com.calvetec.applocker.adapters.ViewPager2Adapter
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.databinding.ActivityFinalMainBinding
import com.calvetec.applocker.model.VaultItem
import com.calvetec.applocker.services.BackgroundManager
import com.calvetec.applocker.services.LockService
import com.calvetec.applocker.ui.protect.ProtectFragment
import com.calvetec.applocker.ui.settings.AnalyticsTabActivity
import com.calvetec.applocker.ui.settings.SettingsFragment
import com.calvetec.applocker.ui.vault.FinalVaultActivity
import com.calvetec.applocker.utils.AdUtilsKotlin
import com.calvetec.applocker.utils.EventProperty
import com.calvetec.applocker.utils.FirebaseEventsUtil
import com.calvetec.applocker.utils.MainUtil
import com.calvetec.applocker.utils.TimberUtil
import com.calvetec.applocker.utils.UserUtil
import com.calvetec.applocker.utils.VaultUtils
import com.calvetec.applocker.utils.checkSelfPermissionCompat
import com.calvetec.applocker.utils.gone
import com.calvetec.applocker.utils.isAllFileAccess
import com.calvetec.applocker.utils.requestPermissionsCompat
import com.calvetec.applocker.utils.setOnSafeClickListener
import com.calvetec.applocker.utils.shouldShowRequestPermissionRationaleCompat
import com.calvetec.applocker.utils.visible
import com.calvetec.applocker.utils.iap.PrefsUtil
import com.calvetec.iap_sdk.sdk.PurchaseSdk
import com.calvetec.utils.fileexplorerutil.activity.MoreActivity
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

/**
 * Hilt fills mFirebaseAnalytics through the generated Hilt_NewMainActivity base class.
 */
@AndroidEntryPoint
class NewMainActivity : Hilt_NewMainActivity() {

    // Custom properties
    @Inject
    lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * Set true just before a paywall launch from the pro tab or the retry button; onResume reads
     * it to attribute a purchase to paywallSource and to reset the reminder count to 3, then
     * clears it.
     */
    var isPurchaseOpened = false
    /**
     * True when the launching intent carried a "type" extra; set in handleDeepLinks before any
     * routing runs.
     */
    var isFromDeeplink = false
    /**
     * Chooses handleOnPermissionGranted's destination once storage access arrives: true for the
     * file manager deep link, false for the vault route.
     */
    private var isFileManagerSelected = false
    /**
     * Marks that the all-files access settings screen was opened, so the next onResume checks the
     * result once; cleared when that screen fails to launch.
     */
    private var allFilesRequested = false
    /**
     * Cancelled in onDestroy if still active.
     */
    private var job: Job? = null
    /**
     * Holds the storage-permission coroutine; requestStorage cancels the previous one first, so at
     * most one poller runs at a time.
     */
    private var jobPermission: Job? = null

    /**
     * Last real page shown, 0 for Protect or 1 for Settings; the pro tab reselects this tab after
     * opening the paywall.
     */
    internal var selectedIndex = 0
    /**
     * Badge image inside the pro tab's custom view, looked up again by id ivProTab on every
     * subscription emission.
     */
    internal var vaultIconBadge: ImageView? = null

    private val mainUtil: MainUtil by lazy {
        MainUtil.getInstance()
    }

    /**
     * Lazy so one callback instance is created, and the same object registered in setUpViewPager
     * is the one unregistered in onDestroy.
     */
    private val viewPagerCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedIndex = position
                // Logs "Settings" for page 1 and "Protect" for pages 0 and 2.
                FirebaseEventsUtil.logEvent(
                    this@NewMainActivity, if (position == 1) {
                        "Settings"
                    } else {
                        "Protect"
                    }
                )
                if (position == 1) {
                    FirebaseEventsUtil.logEvent(this@NewMainActivity, "Settings_Tab_Click")
                }

                // Keeps the tab strip in step with swipes. Page 2 holds only an empty fragment, so
                // landing on it jumps back to page 1 and marks Settings, and the pro page cannot
                // be reached by swiping.
                when (position) {
                    0 -> {
                        binding?.tabLayout?.getTabAt(0)?.select()
                    }

                    1 -> {
                        binding?.tabLayout?.getTabAt(1)?.select()
                    }

                    // Example: swiping left from Settings reaches page 2, selectedIndex briefly
                    // becomes 2, then is reset to 1 and the pager animates back to Settings.
                    2 
                    -> {
                        binding?.tabLayout?.getTabAt(1)?.select()
                        selectedIndex = 1
                        binding?.viewPager?.setCurrentItem(selectedIndex, true)

                    }

                    else -> {}
                }
            }
        }
    }

    override fun setupViewBinding(inflater: LayoutInflater): ActivityFinalMainBinding {
        return ActivityFinalMainBinding.inflate(inflater)
    }

    override fun init() {
        UserUtil().setUser(lifecycle, this)
        // Fetch Firebase messaging token
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            TimberUtil.log(token, "firebase-token")
            Log.d("firebase-token", token)
        }

        // Configure service/alarm
        try {
            // The lock service is started only when it is not already running, while the alarm
            // manager is set up on every init.
            if (!BackgroundManager.getInstance().init(this).isServiceRunning(LockService::class.java)) {
                BackgroundManager.getInstance().init(this).startService(LockService::class.java)
            }
            BackgroundManager.getInstance().init(this).startAlarmManager("NewMainActivity")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Must come before the subscription collector below, which looks up the pro tab's custom
        // view at index 2; that view exists only after the tabs are added.
        setUpViewPager()

        val prefsUtil = PrefsUtil(this)

        // Closing the reminder sets its count to 0, so onResume will not show the banner again
        // until a paywall visit resets the count to 3.
        binding?.btnClose?.setOnSafeClickListener {
            lifecycleScope.launch {
                prefsUtil.setIapReminder(0)
            }
            Bundle().apply {
                mFirebaseAnalytics.logEvent("IapReminderClosed", this)
            }
            binding?.clPurchaseReminder?.gone()
        }

        binding?.btnRetry?.setOnSafeClickListener {
            // The pro tab stores retrySource as "HomeTab", so paywallSource becomes
            // "HomeTabRetry"; onResume then finds "Retry" in it and also logs proPurchaseRetry.
            val source = MainUtil.getInstance().getString("retrySource", "")
            MainUtil.getInstance().putString("paywallSource", "${source}Retry")
            FirebaseEventsUtil.logEvent(
                this,
                "PaywallOpen",
                EventProperty("source", "${source}Retry")
            )
            FirebaseEventsUtil.logEvent(
                this,
                "PaywallOpenRetry",
                EventProperty("source", "${source}Retry")
            )
            isPurchaseOpened = true
            Log.d("firebase-logs", "${source}Retry")
            PurchaseSdk.launchPurchasePaywall(this)
        }

        // On each subscription emission, a subscriber loses the reminder count, the ad view and
        // the banner. The pro badge turns green for subscribers and shows the plain badge
        // otherwise.
        lifecycleScope.launch {
            PurchaseSdk.hasAnySubscription()
                .collectLatest { hasAnySubscription ->
                    if (hasAnySubscription) {
                        prefsUtil.setIapReminder(0)
                        binding?.adView?.gone()
                        binding?.clPurchaseReminder?.gone()
                    }
                    vaultIconBadge = binding?.tabLayout?.getTabAt(2)?.view?.findViewById(R.id.ivProTab)
                    vaultIconBadge?.setImageDrawable(
                        if (hasAnySubscription) {
                            AppCompatResources.getDrawable(
                                this@NewMainActivity,
                                R.drawable.ic_pro_badge_green
                            )
                        } else {
                            AppCompatResources.getDrawable(
                                this@NewMainActivity,
                                R.drawable.ic_pro_badge
                            )
                        }
                    )
                }
        }

        // Topic subscriptions
        FirebaseMessaging.getInstance().subscribeToTopic("appLock_base")
            .addOnCompleteListener { task ->
                val msg =
                    if (!task.isSuccessful) "subscribe_failed" else "subscribed"
                TimberUtil.log("MainActivity", msg)
            }
        // Each topic subscription logs only success or failure, under the same tag.
        FirebaseMessaging.getInstance().subscribeToTopic("appLock_base_push")
            .addOnCompleteListener { task ->
                val msg =
                    if (!task.isSuccessful) "subscribe_failed" else "subscribed"
                TimberUtil.log("MainActivity", msg)
            }

        // Deep-link routing runs last, after the pager adapter is set, because the "settings"
        // route moves the pager to page 1.
        fetchRemoteConfig()
        handleDeepLinks()
    }

    private fun fetchRemoteConfig() {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // With a 3600 second minimum interval, fetches within an hour of the last one are served
        // from cached values; the XML defaults apply until a fetch is activated.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnSuccessListener {
                // The Long value is narrowed with toInt, then published to the static
                // FinalVaultActivity.fileMaxLimit and to preferences; a failed fetch changes
                // neither.
                val vaultMaxLimit = mFirebaseRemoteConfig.getLong("vault_max_limit").toInt()
                Log.d("firebase-logs", "vault_max_limit: $vaultMaxLimit")
                FinalVaultActivity.fileMaxLimit = vaultMaxLimit
                MainUtil.getInstance().putInt("vault_max_limit", vaultMaxLimit)
            }
    }

    private fun handleDeepLinks() {
        if (intent.hasExtra("type")) {
            isFromDeeplink = true
        }
        lifecycleScope.launch {
            // Shadows the activity's intent. A missing intent or a missing "type" extra ends
            // routing, and unknown types match no branch and do nothing.
            val intent = intent ?: return@launch
            val type = intent.getStringExtra("type") ?: return@launch
            when (type) {
                "settings" -> {
                    binding?.viewPager?.currentItem = 1
                }

                "appiconchange" -> {
                    // Each dialog route creates a new instance and shows it on
                    // supportFragmentManager under the fragment's own tag.
                    ChangeIconDialogFragment().apply {
                        if (isAdded) {
                            return@launch
                        } else {
                            show(supportFragmentManager, tag)
                        }
                    }
                }

                "permission" -> {
                    startActivity(Intent(this@NewMainActivity, PermissionManagerActivity::class.java))
                }

                "browser" -> {
                    BrowserFragment().apply {
                        if (isAdded) {
                            return@launch
                        } else {
                            show(supportFragmentManager, tag)
                        }
                    }
                }

                "games" -> {
                    startActivity(Intent(this@NewMainActivity, NewGameActivity::class.java))
                }

                "recoverymail" -> {
                    RecoveryBackupFragment().apply {
                        if (isAdded) {
                            return@launch
                        } else {
                            show(supportFragmentManager, tag)
                        }
                    }
                }

                "analytics" -> {
                    startActivity(Intent(this@NewMainActivity, AnalyticsTabActivity::class.java))
                }

                "filemanager" -> {
                    // Storage access means all-files access on Android 11 (R) and later, or a
                    // granted WRITE_EXTERNAL_STORAGE below it; the same test is used by
                    // checkPermissionAndRouteVault.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isAllFileAccess()
                        || Build.VERSION.SDK_INT < Build.VERSION_CODES.R && checkSelfPermissionCompat(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // MoreActivity starts from both onAdClose and onAdFailure, so the file
                        // manager opens whether or not an ad is shown.
                        AdUtilsKotlin.showInterstitialAd(
                            object :
                                AdUtilsKotlin.AdInterstitialCallBack {
                                override fun onAdClose() {
                                    startActivity(
                                        Intent(
                                            this@NewMainActivity,
                                            MoreActivity::class.java
                                        )
                                    )
                                }

                                override fun onAdFailure() {
                                    startActivity(
                                        Intent(
                                            this@NewMainActivity,
                                            MoreActivity::class.java
                                        )
                                    )
                                }

                                override fun onAdOpen() {
                                }

                            }, this@NewMainActivity, AdUtilsKotlin.COUNTER_INTER_AD, false,
                            "ad_interstitial_home_screen"
                        )
                    } else {
                        // Records the file manager as the pending target before asking for access.
                        isFileManagerSelected = true
                        requestStorage()
                    }
                }

                "vault" -> {
                    checkPermissionAndRouteVault()
                }
            }
        }
    }

    /**
     * Routes to the vault. With storage access, pro users or users with any stored vault item open
     * FinalVaultActivity, and everyone else gets the paywall logged with source VaultNotification.
     * Without access, the vault is marked as the pending target and storage access is requested.
     */
    private fun checkPermissionAndRouteVault() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isAllFileAccess()
            || Build.VERSION.SDK_INT < Build.VERSION_CODES.R && checkSelfPermissionCompat(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (isUserPro || isVaultInUse()) {
                startActivity(Intent(this@NewMainActivity, FinalVaultActivity::class.java))
            } else {
                FirebaseEventsUtil.logEvent(
                    this@NewMainActivity,
                    "PaywallOpen",
                    EventProperty("source", "VaultNotification")
                )
                PurchaseSdk.launchPurchasePaywall(this@NewMainActivity)
            }
        } else {
            isFileManagerSelected = false
            requestStorage()
        }
    }

    /**
     * Asks for storage access for the pending route. On Android 11 and later it only opens the
     * settings screen, and onResume finishes the route; below that it asks for the runtime
     * permission and then polls.
     */
    private fun requestStorage() {
        // Exceptions thrown inside the permission coroutine are printed instead of propagating.
        val handler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
        }
        jobPermission?.cancel()
        jobPermission = lifecycleScope.launch(handler) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requestAllFileAccess()
            } else {
                requestMediaPermission()
                // Poll every second until the storage permission is granted
                launch(Dispatchers.IO) {
                    delay(1000)
                    while (true) {
                        if (!isFinishing && checkSelfPermissionCompat(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            handleOnPermissionGranted()
                            // cancel() cancels this polling coroutine; the next delay then throws
                            // CancellationException and ends the loop, so
                            // handleOnPermissionGranted runs once.
                            cancel()
                        }
                        delay(1000)
                    }
                }
            }
        }
    }

    /**
     * Finishes the route pending from requestStorage: file manager when isFileManagerSelected,
     * otherwise the vault for pro users or a non-empty vault, else the paywall. Both activity
     * intents carry CLEAR_TOP.
     */
    internal fun handleOnPermissionGranted() {
        if (isFileManagerSelected) {
            val fileManagerIntent = Intent(this@NewMainActivity, MoreActivity::class.java)
            fileManagerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(fileManagerIntent)
        } else if (isUserPro || isVaultInUse()) {
            val vaultIntent = Intent(this@NewMainActivity, FinalVaultActivity::class.java)
            vaultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(vaultIntent)
        } else {
            PurchaseSdk.launchPurchasePaywall(this)
        }
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE with request code 1536 in one of three ways. Android reports
     * a rationale only after an earlier denial, so the first branch explains, re-asks and records
     * SHOW_PERMISSION_SETTINGS. When no rationale is due but that flag is set, the denial is
     * treated as permanent and the user is sent to app settings. Otherwise this is a first request
     * and asks directly.
     */
    private fun requestMediaPermission() {
        if (shouldShowRequestPermissionRationaleCompat(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // Show an explanation to the user asynchronously --
            // don't block this thread waiting for the user's
            // response! After the user sees the explanation,
            // try again to request the permission.
            MaterialDialog(this).show {
                cornerRadius(16f)
                title(text = "Storage Permission")
                message(text = "This feature requires storage access to work properly.")
                positiveButton(text = "Ok") {
                    requestPermissionsCompat(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), 1536
                    )
                    it.dismiss()
                }
                negativeButton(text = "Cancel") {
                    it.dismiss()
                }
            }
            // Recorded as soon as the dialog is shown, whichever button is tapped afterwards.
            mainUtil.putBoolean(AppConstants.SHOW_PERMISSION_SETTINGS, true)
        } else if (mainUtil.getBoolean(AppConstants.SHOW_PERMISSION_SETTINGS, false)) {
            MaterialDialog(this).show {
                cornerRadius(16f)
                title(text = "Need Storage Permissions")
                message(text = "You have previously declined this permission.\nYou must approve this permission in \"Permissions\" in the app settings on your device, for feature to work properly.")
                positiveButton(text = "Settings") {
                    // avoidedPackage is set to the settings package before leaving for that
                    // screen; onResume clears it to an empty string.
                    ProtectFragment.avoidedPackage.value = "com.android.settings"
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse(
                                "package:app.locker.fingerprint.applock.lockapps"
                            )
                        )
                    )
                    it.dismiss()
                }
                negativeButton(text = "Cancel") {
                    it.dismiss()
                }
            }
        } else {
            requestPermissionsCompat(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1536
            )
        }
    }

    /**
     * Opens the all-files access settings screen only when access is not held yet, and sets
     * allFilesRequested so onResume checks the result.
     */
    private fun requestAllFileAccess() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    allFilesRequested = true
                    ProtectFragment.avoidedPackage.postValue("com.android.settings")
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    val uri: Uri =
                        Uri.fromParts("package", "app.locker.fingerprint.applock.lockapps", null)
                    intent.data = uri
                    startActivity(intent)
                }
            }
        } catch (e: ActivityNotFoundException) {
            // A failed launch clears the flag, so the next onResume does not try to route.
            allFilesRequested = false
            e.printStackTrace()
        } catch (e: Exception) {
            allFilesRequested = false
            e.printStackTrace()
        }
    }

    /**
     * Loads the six vault categories and sums the sizes of all four lists in each. Example: 2
     * images and 1 note give 3, so the vault counts as in use; a single stored item is enough to
     * skip the paywall.
     */
    private fun isVaultInUse(): Boolean {
        val vaultItemList = ArrayList<VaultItem>()
        vaultItemList.add(VaultUtils.loadImages())
        vaultItemList.add(VaultUtils.loadVideos())
        vaultItemList.add(VaultUtils.loadFiles(VaultUtils.VAULT_ITEM_APK))
        vaultItemList.add(VaultUtils.loadFiles(VaultUtils.VAULT_ITEM_DOCUMENT))
        vaultItemList.add(VaultUtils.loadFiles(VaultUtils.VAULT_ITEM_NOTE))
        vaultItemList.add(VaultUtils.loadFiles(VaultUtils.VAULT_ITEM_AUDIO))
        var itemsSize = 0
        for (item in vaultItemList)
            itemsSize += item.imagesList.size +
                    item.videosList.size +
                    item.audioList.size +
                    item.fileList.size
        Log.d("firebase-logs", "isVaultInUse: $itemsSize")
        return itemsSize > 0
    }

    /**
     * Builds three pages and three tabs that share indexes: 0 Protect, 1 Settings, and 2 a blank
     * fragment behind the custom pro tab.
     */
    private fun setUpViewPager() {
        val fragments = listOf(
            ProtectFragment(),
            SettingsFragment(),
            Fragment()
        )
        val adapter = ViewPager2Adapter(
            this,
            fragments
        )
        binding?.apply {
            // Clearing first keeps repeated calls from adding duplicate tabs.
            tabLayout.removeAllTabs()
            viewPager.adapter = adapter
            tabLayout.addTab(tabLayout.newTab().setText("Protect"))
            tabLayout.addTab(tabLayout.newTab().setText("Settings"))
            tabLayout.addTab(
                tabLayout.newTab().apply {
                    val customView = layoutInflater.inflate(R.layout.item_tab_pro, null)
                    customView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    setCustomView(customView)
                }
            )
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    when (tab?.position ?: 0) {
                        0 -> {
                            selectedIndex = 0
                            viewPager.setCurrentItem(selectedIndex, true)
                        }

                        1 -> {
                            selectedIndex = 1
                            viewPager.setCurrentItem(selectedIndex, true)
                        }

                        // The pro tab never stays selected. It reselects the previous tab, stores
                        // "HomeTab" as both retry and paywall source, logs PaywallOpen and opens
                        // the paywall.
                        2 -> {
                            tabLayout.getTabAt(selectedIndex)?.select()
                            isPurchaseOpened = true
                            MainUtil.getInstance().apply {
                                putString("retrySource", "HomeTab")
                                putString("paywallSource", "HomeTab")
                            }
                            FirebaseEventsUtil.logEvent(
                                this@NewMainActivity,
                                "PaywallOpen",
                                EventProperty("source", "HomeTab")
                            )
                            MainUtil.getInstance().putString("retrySource", "HomeTab")
                            PurchaseSdk.launchPurchasePaywall(this@NewMainActivity)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
            // Register viewPagerCallback
            viewPager.registerOnPageChangeCallback(viewPagerCallback)

            // Attempt to load native ad
            try {
                // Inside the apply block, this is the binding, which is passed on to the ad
                // loader.
                if (!isFinishing)
                    loadNativeAdLocal(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * If the native ad fails, the same adView gets a banner instead and a failure event is logged.
     */
    private fun loadNativeAdLocal(binding: ActivityFinalMainBinding) {
        AdUtilsKotlin.loadNativeAd(
            this, lifecycle, "ad_native_home_screen",
            binding.adView, true, true,
            "NewMainActivity",
            object : AdUtilsKotlin.OnNativeAdLoadedCallback {
                override fun onAdLoaded() {}
                override fun onAdFailed() {
                    loadBannerAdLocal(binding)
                    mFirebaseAnalytics.logEvent(
                        "main_screen_native_ad_failed",
                        Bundle()
                    )
                }
            })
    }

    private fun loadBannerAdLocal(binding: ActivityFinalMainBinding) {
        AdUtilsKotlin.loadBannerAd(
            this, lifecycle, binding.adView, null,
            "ad_home_banner", false, "NewMainActivity", null
        )
    }

    private fun removeAdView() {
    }

    /**
     * Back from any later page returns to page 0; on page 0 the task is finished and removed. When
     * binding is null, nothing happens.
     */
    override fun onBackPressed() {
        if (null != binding) {
            if (binding!!.viewPager.currentItem > 0) {
                binding!!.viewPager.setCurrentItem(0, true)
            } else {
                if (!isFinishing) {
                    finishAndRemoveTask()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the settings package marker set before opening system settings.
        ProtectFragment.avoidedPackage.value = ""
        // On each subscription emission, this first reports a purchase made after a paywall visit,
        // then decides on the reminder banner for non-subscribers.
        lifecycleScope.launch {
            val prefsUtil = PrefsUtil(this@NewMainActivity)
            PurchaseSdk.hasAnySubscription()
                .collectLatest { hasAnySubscription ->
                    val openedSource =
                        MainUtil.getInstance().getString("paywallSource") ?: ""
                    // A purchase counts only when isPurchaseOpened is set and a subscription
                    // exists; the source is then cleared, so the same purchase is not logged again
                    // on a later resume.
                    if (isPurchaseOpened && hasAnySubscription) {
                        if (openedSource.isNotEmpty()) {
                            FirebaseEventsUtil.logEvent(
                                this@NewMainActivity,
                                "proPurchase",
                                EventProperty("source", openedSource)
                            )
                            if (openedSource.contains("Retry")) FirebaseEventsUtil.logEvent(
                                this@NewMainActivity,
                                "proPurchaseRetry",
                                EventProperty("source", openedSource)
                            )
                            MainUtil.getInstance().putString("paywallSource", "")
                        }
                    }
                    if (hasAnySubscription) {
                        return@collectLatest
                    }
                    // Without a paywall visit, the stored reminder count is spent: if it is above
                    // 0 and the banner is hidden, the count drops by one and the banner shows.
                    // Example: a count of 3 becomes 2 with a visible banner, while a count of 0 or
                    // an already visible banner changes nothing.
                    if (isPurchaseOpened.not()) {
                        if (prefsUtil.getIapReminder.first() > 0) {
                            if (binding?.clPurchaseReminder == null) return@collectLatest
                            if (binding!!.clPurchaseReminder.visibility != View.VISIBLE) {
                                prefsUtil.setIapReminder(prefsUtil.getIapReminder.first() - 1)
                            } else {
                                return@collectLatest
                            }
                        } else {
                            return@collectLatest
                        }
                    } else {
                        // After a paywall visit without a purchase, the count is reset to 3 and
                        // the banner shows.
                        isPurchaseOpened = false
                        PrefsUtil(this@NewMainActivity).setIapReminder(3)
                    }
                    binding?.clPurchaseReminder?.visible()
                }
            // Runs only once the collection above completes, since collectLatest suspends until
            // the flow ends.
            isPurchaseOpened = false
        }
        // On return from the all-files settings screen, routing runs once if access was granted.
        // The flag is cleared first so a later resume does not route again.
        if (allFilesRequested) {
            allFilesRequested = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isAllFileAccess()) {
                handleOnPermissionGranted()
            }
        } else return
    }

    /**
     * The page callback is unregistered before super.onDestroy, and any jobs still active are
     * cancelled.
     */
    override fun onDestroy() {
        binding?.viewPager?.unregisterOnPageChangeCallback(viewPagerCallback)
        job?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        jobPermission?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        super.onDestroy()
    }
}
