/*
 * Runs the home protection screen: a two-tab pager of unlocked and locked app lists, a paged row
 * of feature shortcuts, and the storage-permission flow that gates the vault and file manager
 * shortcuts. A shortcut tap arrives in onFeatureCLick. Vault and file manager check storage access
 * first; if it is missing, they set isFileManagerSelected and call requestStorage. That call
 * either opens the all-files settings screen or asks for the legacy write permission. The outcome
 * returns through onResume, the one-second poll or onRequestPermissionsResult, and each path ends
 * in handleOnPermissionGranted or adClose, which read isFileManagerSelected to pick where to go.
 */
package com.calvetec.applocker.ui.protect

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.MaterialDialog
import com.calvetec.applocker.Fragments.BrowserFragment
import com.calvetec.applocker.MyApp
import com.calvetec.applocker.R
import com.calvetec.applocker.activities.games.NewGameActivity
import com.calvetec.applocker.activities.main.PermissionManagerActivity
import com.calvetec.applocker.adapters.ViewPager2Adapter
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.databinding.FragmentProtectBinding
import com.calvetec.applocker.enums.AppListOperationType
import com.calvetec.applocker.model.VaultItem
import com.calvetec.applocker.ui.DialogForgotPassword
import com.calvetec.applocker.ui.main.NewMainActivity
import com.calvetec.applocker.ui.main.viewmodels.HomeViewModel
import com.calvetec.applocker.ui.protect.adapter.HomeTopFeaturesAdapter
import com.calvetec.applocker.ui.protect.fragment.ShowAppListFragment
import com.calvetec.applocker.ui.vault.FinalVaultActivity
import com.calvetec.applocker.utils.AdUtilsKotlin
import com.calvetec.applocker.utils.EventProperty
import com.calvetec.applocker.utils.FirebaseEventsUtil
import com.calvetec.applocker.utils.MainUtil
import com.calvetec.applocker.utils.VaultUtils
import com.calvetec.applocker.utils.checkSelfPermissionCompat
import com.calvetec.applocker.utils.isAllFileAccess
import com.calvetec.applocker.utils.requestPermissionsCompat
import com.calvetec.applocker.utils.shouldShowRequestPermissionRationaleCompat
import com.calvetec.iap_sdk.sdk.PurchaseSdk
import com.calvetec.utils.fileexplorerutil.activity.MoreActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt injects mFirebaseAnalytics through the generated Hilt_ProtectFragment base class, so the
 * logEvent calls in this class rely on the fragment being created by Hilt.
 */
@AndroidEntryPoint
class ProtectFragment : Hilt_ProtectFragment(R.layout.fragment_protect),
        HomeTopFeaturesAdapter.FeatureClickCallbacks {

    /**
     * Set in onViewCreated and cleared in onDestroy; every access goes through ?. so callbacks
     * that fire after destruction do nothing.
     */
    private var binding: FragmentProtectBinding? = null
    /**
     * Created in setupTopFeaturesRecyclerView, which onViewCreated calls before setupAdapterList;
     * with the order swapped, submitList would hit null and the shortcut pager would stay empty.
     */
    private var homeFeatureAdapter: HomeTopFeaturesAdapter? = null
    private var job: Job? = null
    /**
     * Holds the coroutine started by requestStorage. Each new call cancels the previous one, so
     * only one request and poll run at a time, and onDestroy cancels it.
     */
    private var jobPermission: Job? = null
    /**
     * Kept current by the subscription flow collected in onViewCreated. handleOnPermissionGranted
     * reads it to choose between the vault and the paywall.
     */
    private var isUserPro: Boolean = false
    private var isAnotherScreenOpened: Boolean = false

    @Inject
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Scoped to the host activity, so other users of ViewModelProvider(activity) share this
     * instance. If first read while detached it yields null, and lazy caches that null for the
     * fragment's lifetime.
     */
    private val homeViewModel by lazy {
        activity?.let {
            ViewModelProvider(it)[HomeViewModel::class.java]
        }
    }
    private val mainUtil by lazy {
        MainUtil.getInstance()
    }

    /**
     * Lazy so that the exact instance registered in onViewCreated can be unregistered in
     * onDestroy.
     */
    private val viewPagerCallBack by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Log.e("TAG", "onViewCreated: page -> $position")
                // Selecting page 1 logs two events, LockedApps_Tab_Click and then locked_apps;
                // selecting page 0 logs only unlocked_apps.
                if (position == 1) {
                    mFirebaseAnalytics.logEvent("LockedApps_Tab_Click", Bundle())
                }
                mFirebaseAnalytics.logEvent(if (position == 0) "unlocked_apps" else "locked_apps", Bundle())
            }
        }
    }

    /**
     * Keeps the dot indicator on the same page as the shortcut pager, for example showing dot 1
     * after a swipe to the games page.
     */
    private val viewPagerTopFeatureCallBack by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding?.indicatorContainer?.setSelection(position)
            }
        }
    }

    /**
     * Builds the views, then sets up the shortcuts and the daily session, then starts observers.
     * It ends by deciding whether the forgot-password prompt is due.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProtectBinding.bind(view).apply {
            // Collected in the fragment's lifecycleScope rather than the view's, so isUserPro
            // keeps following the latest subscription state until the fragment is destroyed.
            lifecycleScope.launch {
                PurchaseSdk.hasAnySubscription().collectLatest {
                    isUserPro = it
                }
            }
            // Pages are built only while attached. Index 0 is the unlocked list and index 1 the
            // locked list, which matches the tab titles and the tab indices used by the
            // goToUnlockList observer.
            activity?.let { activity ->
                val fragments: List<Fragment> = listOf(
                        ShowAppListFragment.newInstance(AppListOperationType.UNLOCKED_APPS.type),
                        ShowAppListFragment.newInstance(AppListOperationType.LOCKED_APPS.type)
                )
                val pagerAdapter = ViewPager2Adapter(activity, fragments)
                viewPager.requestDisallowInterceptTouchEvent(true)
                viewPager.adapter = pagerAdapter
                // TabLayoutMediator.attach requires the ViewPager2 adapter to be set already,
                // which is why the adapter assignment comes first.
                TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
                    when (position) {
                        0 -> tab.text = "Unlocked Apps"
                        1 -> tab.text = "Locked Apps"
                    }
                }.attach()
                viewPager.registerOnPageChangeCallback(viewPagerCallBack)
            }
        }
        setupTopFeaturesRecyclerView()
        setupAdapterList()
        setupSession()
        // Runs only when both the package manager and the shared view model are available.
        activity?.packageManager?.let { packageManager ->
            homeViewModel?.checkNewAppInstalled(packageManager)
        }
        // The pair holds an operation type and a value. LOCKED_APPS selects tab 1, UNLOCKED_APPS
        // selects tab 0 and forwards the value to shouldShowPermissionDialog, and any other type
        // resets the LiveData.
        homeViewModel?.goToUnlockList?.observe(viewLifecycleOwner) { pair ->
            pair?.let {
                when (it.first) {
                    AppListOperationType.LOCKED_APPS.type -> {
                        binding?.tabLayout?.getTabAt(1)?.select()
                    }
                    AppListOperationType.UNLOCKED_APPS.type -> {
                        binding?.apply {
                            tabLayout.getTabAt(0)?.select()
                            homeViewModel?.let { viewModel ->
                                viewModel.shouldShowPermissionDialog.postValue(pair.second)
                            }
                        }
                    }
                    else -> {
                        // Posting null clears an unknown request; the null that is then delivered
                        // is skipped by pair?.let, so the observer does not loop.
                        homeViewModel?.goToUnlockList?.postValue(null)
                    }
                }
            }
        }
        mFirebaseAnalytics.logEvent("home_view", Bundle())
        // The forgot-password check fires on counts 4, 8, 12 and so on. The explicit != 0 test is
        // needed because 0 % 4 is also 0.
        val currentSession = mainUtil.getInt(AppConstants.Session_Count,0)
        if(currentSession!=0 && currentSession%4 == 0){
            // The prompt appears only when no security answer type is saved. In every other case
            // isPermissionDialogDismissed is posted true at once; in the dialog branch this class
            // never posts it.
            if(mainUtil.getString(AppConstants.SECURITY_ANS_TYPE,"")==""){
                activity?.apply {
                    if(!isFinishing){
                        // Shown through childFragmentManager so that it belongs to this fragment,
                        // and skipped while the activity is finishing.
                        DialogForgotPassword(true).show(childFragmentManager,null)
                    }
                }
            }else{
                isPermissionDialogDismissed.postValue(true)
            }
        }else{
            isPermissionDialogDismissed.postValue(true)
        }
    }

    /**
     * Builds two shortcut pages, four tools on the first and games on the second. The page count
     * matches the two indicator dots set in setupTopFeaturesRecyclerView.
     */
    private fun setupAdapterList(antivirusEnabled: Boolean = false) {
        val list: ArrayList<ArrayList<HomeTopFeaturesAdapter.TopFeatures>> = ArrayList()
        list.add(
                arrayListOf(
                        HomeTopFeaturesAdapter.TopFeatures.VAULT,
                        HomeTopFeaturesAdapter.TopFeatures.PERMISSION_MANAGER,
                        HomeTopFeaturesAdapter.TopFeatures.WEB_BROWSER,
                        HomeTopFeaturesAdapter.TopFeatures.FILE_BROWSER
                )
        )
        list.add(
                arrayListOf(
                        HomeTopFeaturesAdapter.TopFeatures.GAMES
                )
        )
        homeFeatureAdapter?.differ?.submitList(list)
        lifecycleScope.launch {
            PurchaseSdk.hasAnySubscription().collectLatest { isHasAnyCalveTecSubscription ->
                if (isHasAnyCalveTecSubscription) {
                    // Submitting null first means the identical list instance is accepted again
                    // rather than skipped as unchanged. As a result, every page is rebound
                    // whenever the flow reports a subscription.
                    homeFeatureAdapter?.differ?.submitList(null)
                    homeFeatureAdapter?.differ?.submitList(list)
                }
            }
        }
    }

    /**
     * The adapter gets this fragment as its FeatureClickCallbacks, so taps land in onFeatureCLick.
     * Nothing is set up when the fragment has no context.
     */
    private fun setupTopFeaturesRecyclerView() {
        binding?.apply {
            context?.let { context ->
                viewPagerTop.registerOnPageChangeCallback(viewPagerTopFeatureCallBack)
                homeFeatureAdapter = HomeTopFeaturesAdapter(context, this@ProtectFragment)
                viewPagerTop.adapter = homeFeatureAdapter
                indicatorContainer.setCount(2)
                indicatorContainer.setRadius(5)
            }
        }
    }

    /**
     * Set just before leaving for the all-files settings screen. onResume reads it once and clears
     * it.
     */
    private var allFilesRequested = false

    /**
     * On API 30 and above this asks for all-files access. Below that it asks for
     * WRITE_EXTERNAL_STORAGE and starts a poll. Exceptions in the coroutine are printed instead of
     * crashing.
     */
    private fun requestStorage() {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
        }
        // Cancelling first stops repeated taps from stacking several polls.
        jobPermission?.cancel()
        jobPermission = lifecycleScope.launch(exceptionHandler) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requestAllFileAccess()
            } else {
                requestMediaPermission()
                // Poll every second until the storage permission has been granted
                launch(Dispatchers.IO) {
                    delay(1000)
                    while (true) {
                        when {
                            // While the fragment is detached or the activity is finishing, the
                            // loop only waits and checks again.
                            activity == null -> {

                            }

                            requireActivity().isFinishing -> {

                            }

                            // After routing, cancel() marks this coroutine cancelled, and the
                            // following delay throws CancellationException, which ends the loop.
                            requireActivity().checkSelfPermissionCompat(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED -> {
                                handleOnPermissionGranted()
                                cancel()
                            }
                        }
                        delay(1000)
                    }
                }
            }
        }
    }

    /**
     * Chooses one of three steps. If the system wants a rationale, it explains and then requests.
     * If the user was already shown the rationale, it points to app settings. Otherwise it
     * requests directly.
     */
    private fun requestMediaPermission() {
        activity?.let { requireActivity ->
            if (requireActivity.shouldShowRequestPermissionRationaleCompat(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                context?.let {
                    MaterialDialog(it).apply {
                        cornerRadius(16f)
                        title(text = "Storage Permission")
                        message(text = "This feature requires storage access to work properly.")
                        positiveButton(text = "Ok") { dialog ->
                            requireActivity.requestPermissionsCompat(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1536)
                            dialog.dismiss()
                        }
                        negativeButton(text = "Cancel") { dialog ->
                            dialog.dismiss()
                        }
                        show()
                    }
                }
                // The flag is stored whether the user taps Ok or Cancel. Once the system stops
                // asking for a rationale, the next attempt shows the settings dialog instead.
                mainUtil.putBoolean(AppConstants.SHOW_PERMISSION_SETTINGS, true)
            } else if (mainUtil.getBoolean(AppConstants.SHOW_PERMISSION_SETTINGS, false)) {
                context?.let {
                    MaterialDialog(it).apply {
                        cornerRadius(16f)
                        title(text = "Need Storage Permissions")
                        message(text = "You have previously declined this permission.\nYou must approve this permission in \"Permissions\" in the app settings on your device, for feature to work properly.")
                        positiveButton(text = "Settings") { dialog ->
                            avoidedPackage.value = "com.android.settings"
                            // Opens the app details screen so the user can grant access by hand.
                            // The poll started in requestStorage then notices the grant after the
                            // user returns.
                            requireActivity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:app.locker.fingerprint.applock.lockapps")))
                            dialog.dismiss()
                        }
                        negativeButton(text = "Cancel") { dialog ->
                            dialog.dismiss()
                        }
                        show()
                    }
                }
            } else {
                // Reached when no rationale is due and the settings flag is unset, for example on
                // the first request.
                requireActivity.requestPermissionsCompat(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1536)
            }
        }
    }

    /**
     * Chooses the destination once access is granted: true opens MoreActivity and false opens the
     * vault path. Each shortcut branch sets it before calling requestStorage.
     */
    private var isFileManagerSelected = true

    /**
     * Rechecks access for the running API level and does nothing if access is still missing. The
     * vault path uses this class's isUserPro, so a user without a subscription gets the paywall
     * here.
     */
    internal fun handleOnPermissionGranted() {
        activity?.let {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isAllFileAccess()) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && it.checkSelfPermissionCompat(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                if (isFileManagerSelected) {
                    Intent(context, MoreActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(this)
                    }
                } else {
                    // The static limit is set before the activity starts so that
                    // FinalVaultActivity can read it; it is 5 when the preference is absent.
                    FinalVaultActivity.fileMaxLimit = MainUtil.getInstance().getInt("vault_max_limit", 5)
                    if (isUserPro) {
                        Intent(context, FinalVaultActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(this)
                        }
                    } else {
                        activity?.apply {
                            PurchaseSdk.launchPurchasePaywall(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only starts when the app is not yet the external storage manager. The flag is set before
     * startActivity so that onResume handles the return, and it is reset on failure so onResume
     * does not route.
     */
    private fun requestAllFileAccess() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                allFilesRequested = true
                avoidedPackage.value = "com.android.settings"
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).apply {
                    data = Uri.fromParts("package", "app.locker.fingerprint.applock.lockapps", null)
                    startActivity(this)
                }
            }
        } catch (e: ActivityNotFoundException) {
            allFilesRequested = false
            e.printStackTrace()
        } catch (e: Exception) {
            allFilesRequested = false
            e.printStackTrace()
        }
    }

    /**
     * Handles only this class's request code. Just the first result is checked because one
     * permission is requested.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 1536) {
            // The context check keeps a result that arrives after detach from doing anything.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && context != null) {
                mFirebaseAnalytics.logEvent("storage_permission_allow", Bundle())
                // Clearing the flag means a later denial starts again with the rationale dialog
                // instead of the settings dialog.
                mainUtil.putBoolean(AppConstants.SHOW_PERMISSION_SETTINGS, false)
                activity?.let { activity ->
                    if (isFileManagerSelected) {
                        // Both onAdFailure and onAdClose continue to adClose, so the user reaches
                        // the file manager whether or not an ad was shown.
                        AdUtilsKotlin.showInterstitialAd(object : AdUtilsKotlin.AdInterstitialCallBack {
                            override fun onAdOpen() {

                            }

                            override fun onAdFailure() {
                                adClose(activity)
                            }

                            override fun onAdClose() {
                                adClose(activity)
                            }
                        }, activity, AdUtilsKotlin.COUNTER_INTER_AD, false, "ad_interstitial_home_screen")
                    } else {
                        // The vault path skips the interstitial and routes at once.
                        adClose(activity)
                    }
                }
            } else {
                mFirebaseAnalytics.logEvent("storage_permission_deny", Bundle())
            }
        }
    }

    /**
     * Repeats the access check. Unlike handleOnPermissionGranted, the vault path here does not
     * check subscription status and adds no CLEAR_TOP flag.
     */
    private fun adClose(activity: Activity) {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isAllFileAccess()) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && activity.checkSelfPermissionCompat(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            if (isFileManagerSelected) {
                startActivity(Intent(activity, MoreActivity::class.java))
            } else {
                FinalVaultActivity.fileMaxLimit = MainUtil.getInstance().getInt("vault_max_limit", 5)
                startActivity(Intent(activity, FinalVaultActivity::class.java))
            }
        }
    }

    /**
     * Inflates the download sheet and passes the dialog, progress bar, text and stop button to the
     * caller without showing it. The !! lookups throw if the layout lacks any of the three ids.
     */
    private fun initBottomSheetDialog(dialog: (BottomSheetDialog, ProgressBar, TextView, ImageView) -> Unit) {
        context?.let { context ->
            BottomSheetDialog(context).apply {
                setContentView(R.layout.status_downlaoder)
                val progressBar = findViewById<ProgressBar>(R.id.progress)!!
                val textView = findViewById<TextView>(R.id.progress_text_download)!!
                val stopBtn = findViewById<ImageView>(R.id.stop_download_btn)!!
                dialog.invoke(this, progressBar, textView, stopBtn)
            }
        }
    }

    /**
     * The click event's key is prefixed with MyApp.currentAppName. The branch is then chosen by
     * comparing the feature id with each TopFeatures id.
     */
    override fun onFeatureCLick(topFeature: HomeTopFeaturesAdapter.TopFeatures) {
        isAnotherScreenOpened = true
        mFirebaseAnalytics.logEvent("topBarClicked", Bundle().apply {
            putString("${MyApp.currentAppName}_clickedOn", topFeature.featureName)
        })
        when (topFeature.id) {
            HomeTopFeaturesAdapter.TopFeatures.VAULT.id -> {
                mFirebaseAnalytics.logEvent("vault_clicked", Bundle())
                mFirebaseAnalytics.logEvent("Home_Tools", Bundle())
                mFirebaseAnalytics.logEvent("Home_Tools_Gallery_Vault", Bundle())
                // With access granted, a user without a subscription is sent to the paywall only
                // if the vault is empty. For example, a user with three saved images still opens
                // the vault.
                activity?.let { activity ->
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isAllFileAccess()) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && activity.checkSelfPermissionCompat(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        getActivity()?.let {
                            // This local value shadows the field and comes from the host, so the
                            // cast requires the host to be NewMainActivity; otherwise it throws
                            // ClassCastException.
                            val isUserPro = (getActivity() as NewMainActivity).getIsUserPro()
                            if (!isUserPro && !isVaultInUse()) {
                                (getActivity() as NewMainActivity).isPurchaseOpened = true
                                mainUtil.putString("retrySource", "Vault")
                                mainUtil.putString("paywallSource", "Vault")
                                FirebaseEventsUtil.logEvent(activity, "PaywallOpen",
                                    EventProperty("source","Vault"))
                                PurchaseSdk.launchPurchasePaywall(it)
                            } else {
                                FinalVaultActivity.fileMaxLimit = MainUtil.getInstance().getInt("vault_max_limit", 5)
                                activity.startActivity(Intent(it, FinalVaultActivity::class.java))
                            }
                        }
                    } else {
                        // Records the vault as the destination, so the permission paths route
                        // there once access is granted.
                        isFileManagerSelected = false
                        requestStorage()
                    }
                }
            }
            HomeTopFeaturesAdapter.TopFeatures.WEB_BROWSER.id -> {
                mFirebaseAnalytics.logEvent("Home_Tools", Bundle())
                mFirebaseAnalytics.logEvent("Home_Tools_Secure_Browser", Bundle())
                activity?.let { activity ->
                    AdUtilsKotlin.showInterstitialAd(object : AdUtilsKotlin.AdInterstitialCallBack {
                        override fun onAdOpen() {

                        }

                        override fun onAdFailure() {
                            val browserFragment = BrowserFragment()
                            if (browserFragment.isAdded) return
                            browserFragment.show(childFragmentManager, browserFragment.tag)
                        }

                        override fun onAdClose() {
                            val browserFragment = BrowserFragment()
                            if (browserFragment.isAdded) return
                            browserFragment.show(childFragmentManager, browserFragment.tag)
                        }
                    }, activity, AdUtilsKotlin.COUNTER_INTER_AD, false, "ad_interstitial_home_screen")
                }
            }
            HomeTopFeaturesAdapter.TopFeatures.FILE_BROWSER.id -> {
                mFirebaseAnalytics.logEvent("Home_Tools", Bundle())
                mFirebaseAnalytics.logEvent("Home_Tools_File_Manager", Bundle())
                // requireActivity() throws IllegalStateException if the fragment is detached,
                // unlike the activity?.let checks used in the other branches.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isAllFileAccess()) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && requireActivity().checkSelfPermissionCompat(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    activity?.let { activity ->
                        AdUtilsKotlin.showInterstitialAd(object : AdUtilsKotlin.AdInterstitialCallBack {
                            override fun onAdOpen() {

                            }

                            override fun onAdFailure() {
                                startActivity(Intent(activity, MoreActivity::class.java))
                            }

                            override fun onAdClose() {
                                startActivity(Intent(activity, MoreActivity::class.java))
                            }
                        }, activity, AdUtilsKotlin.COUNTER_INTER_AD, false, "ad_interstitial_home_screen")
                    }
                } else {
                    // Records the file manager as the destination for the permission paths.
                    isFileManagerSelected = true
                    requestStorage()
                }
            }
            // Opens directly, with no permission check or ad.
            HomeTopFeaturesAdapter.TopFeatures.GAMES.id -> {
                mFirebaseAnalytics.logEvent("Home_Tools", Bundle())
                mFirebaseAnalytics.logEvent("Home_Tools_Play_Games", Bundle())
                context?.let {
                    startActivity(Intent(it, NewGameActivity::class.java))
                }
            }
            HomeTopFeaturesAdapter.TopFeatures.PERMISSION_MANAGER.id -> {
                mFirebaseAnalytics.logEvent("Home_Tools", Bundle())
                mFirebaseAnalytics.logEvent("Home_Tools_Permission_Manager", Bundle())
                context?.let {
                    startActivity(Intent(it, PermissionManagerActivity::class.java))
                }
            }
        }
    }

    /**
     * Loads six categories and adds up the four lists of each item. For example, 2 images and 1
     * note give a count of 3, so the result is true.
     */
    private fun isVaultInUse(): Boolean {
        val vaultItem = arrayListOf<VaultItem>()
        vaultItem.add(VaultUtils.loadImages())
        vaultItem.add(VaultUtils.loadVideos())
        vaultItem.add(VaultUtils.loadFiles(VaultUtils.VAULT_ITEM_APK))
        vaultItem.add(VaultUtils.loadFiles(VaultUtils.VAULT_ITEM_DOCUMENT))
        vaultItem.add(VaultUtils.loadFiles(VaultUtils.VAULT_ITEM_NOTE))
        vaultItem.add(VaultUtils.loadFiles(VaultUtils.VAULT_ITEM_AUDIO))
        var count = 0
        vaultItem.forEach {
            count += it.audioList.size
            count += it.videosList.size
            count += it.imagesList.size
            count += it.fileList.size
        }
        Log.d("firebase-logs", "isVaultInUse: $count")
        return count > 0
    }

    private fun setupSession() {
        // The day and an unpadded month make a string that changes with each calendar day by the
        // device clock. On a new day, the counter and the three badge flags are reset.
        val simpleDateFormat = SimpleDateFormat("dd/M/yyyy")
        val currentDate = simpleDateFormat.format(Date()).toString()
        if (currentDate != mainUtil.getString(AppConstants.SESSION_DATE, "")) {
            mainUtil.putInt(AppConstants.SESSION_COUNT, 0)
            mainUtil.putString(AppConstants.SESSION_DATE, currentDate)
            mainUtil.putBoolean(AppConstants.BADGE_RAM_CLEAN_SHOWN, false)
            mainUtil.putBoolean(AppConstants.BADGE_STORAGE_CLEAN_SHOWN, false)
            mainUtil.putBoolean(AppConstants.BADGE_ANTIVIRUS_SHOWN, false)
        }
        // This is the per-day SESSION_COUNT, separate from the splash's Session_Count read in
        // onViewCreated.
        val sessionCount: Int = mainUtil.getInt(AppConstants.SESSION_COUNT, 0) + 1
        mainUtil.putInt(AppConstants.SESSION_COUNT, sessionCount)
    }

    /**
     * Clears avoidedPackage on every return to this screen, then handles a pending all-files
     * request.
     */
    override fun onResume() {
        super.onResume()
        avoidedPackage.value = ""
        // Cleared before acting, so each settings trip is handled at most once, and routes only
        // if access was granted.
        if (allFilesRequested) {
            allFilesRequested = false
            if (isAllFileAccess()) handleOnPermissionGranted()
        }
    }

    /**
     * Static, so these values are shared across the process and outlive any single fragment
     * instance.
     */
    companion object {
        val avoidedPackage: MutableLiveData<String> = MutableLiveData("")
        val isPremiumRedirect: MutableLiveData<Boolean> = MutableLiveData(false)
        val isPermissionDialogDismissed: MutableLiveData<Boolean> = MutableLiveData(false)
    }

    /**
     * Unregisters the same lazy callback instances that were registered, cancels any active jobs,
     * and then drops the binding.
     */
    override fun onDestroy() {
        binding?.apply {
            viewPager.unregisterOnPageChangeCallback(viewPagerCallBack)
            viewPagerTop.unregisterOnPageChangeCallback(viewPagerTopFeatureCallBack)
        }
        job?.let {
            if (it.isActive)
                it.cancel()
        }
        jobPermission?.let {
            if (it.isActive)
                it.cancel()
        }
        super.onDestroy()

        binding = null
    }
}
