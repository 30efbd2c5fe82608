/*
 * Hosts the app's main screen: a three-page ViewPager2 driven by a bottom navigation bar, plus a
 * rate-us banner, an exit interstitial ad and an exit confirmation dialog. init wires everything
 * together: it starts the lock service and alarm through BackgroundManager, builds the pager, and
 * keeps the nav bar and pager selection in step in both directions, while a view model event can
 * also switch pages. On the first onResume it opens PermissionsActivity if the overlay,
 * storage/camera or battery-optimization checks fail. Back presses unwind browser history first,
 * then the fragment back stack, then return to the first page, and only after that offer the exit
 * ad or dialog.
 */
package com.calvetec.applocker.activities.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.calvetec.applocker.Fragments.AnalyticsTabFragment
import com.calvetec.applocker.Fragments.BrowserFragment
import com.calvetec.applocker.Fragments.NewHomeFragment
import com.calvetec.applocker.Fragments.SettingsFragment
import com.calvetec.applocker.R
import com.calvetec.applocker.adapters.ViewPager2Adapter
import com.calvetec.applocker.base.BindingActivity
import com.calvetec.applocker.databinding.ActivityFinalMainBinding
import com.calvetec.applocker.services.BackgroundManager
import com.calvetec.applocker.services.LockService
import com.calvetec.applocker.utils.Event
import com.calvetec.applocker.utils.MainUtil
import com.calvetec.applocker.utils.TimberUtil
import com.calvetec.applocker.utils.UserUtil
import com.calvetec.applocker.viewmodels.HomeViewModel
import com.calvetec.applocker.viewmodels.MyViewModelProviderFactory
import com.calvetec.utils.fileexplorerutil.easypermissions.EasyPermissions
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FirebaseMessaging

class NewMainActivity : BindingActivity<ActivityFinalMainBinding>() {
    /**
     * Minimum star rating, inclusive, that sends the user to the Play review flow; a rating of 3.5
     * only shows the thank-you toast.
     */
    private val RATING_THRESHOLD = 4
    /**
     * Nav item checked by the last page change, so the next change can uncheck it; null until the
     * first onPageSelected.
     */
    private var prevMenuItem: MenuItem? = null
    /**
     * Set when the rate-us banner is dismissed with the close icon.
     */
    private var isCrossed: Boolean = false
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Set by checkPermissions so onResume runs the permission check once per activity instance,
     * even after returning from PermissionsActivity.
     */
    private var isPermissionChecked = false
    private val viewModel : HomeViewModel by viewModels { MyViewModelProviderFactory(this)}



    override fun setupViewBinding(inflater: LayoutInflater): ActivityFinalMainBinding {
        return ActivityFinalMainBinding.inflate(inflater)
    }

    override fun init() {
        // A null tint list lets the nav icons show their own drawable colors instead of a tint.
        binding?.navbarHome?.itemIconTintList = null
        UserUtil().setUser(lifecycle,this@NewMainActivity)
        setupViewPager()
        try {
            // Starts LockService only when BackgroundManager reports that it is not running, then
            // always schedules the alarm; init is called before each use.
            if (!BackgroundManager.getInstance().init(this@NewMainActivity)
                    .isServiceRunning(LockService::class.java)
            ) {
                BackgroundManager.getInstance().init(this@NewMainActivity)
                    .startService(LockService::class.java)
            }
            BackgroundManager.getInstance().init(this@NewMainActivity).startAlarmManager()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setupRatingViews()
        setupAds()

        binding?.apply {
            // Maps each menu id to a pager index (home 0, analytics 1, settings 2); returning
            // false for any other id leaves that item unselected.
            navbarHome.setOnNavigationItemSelectedListener {
                when(it.itemId){
                    R.id.home -> vpBottomNav.currentItem = 0
                    R.id.analytics -> vpBottomNav.currentItem = 1
                    R.id.settings -> vpBottomNav.currentItem = 2
                    else -> return@setOnNavigationItemSelectedListener false
                }
                return@setOnNavigationItemSelectedListener true
            }

            vpBottomNav.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Keeps the nav bar in step when the page changes by swipe or in code, so each
                // page change leaves exactly one item checked.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (prevMenuItem != null) {
                        prevMenuItem!!.isChecked = false
                    } else {
                        // On the first page change there is no previous item, so the default first
                        // item is unchecked instead.
                        navbarHome.menu.getItem(0).isChecked = false
                    }
                    navbarHome.menu.getItem(position).isChecked = true
                    prevMenuItem = navbarHome.menu.getItem(position)
                }
            })



            // The topic subscription only logs its result; a failure does not change anything on
            // screen.
            FirebaseMessaging.getInstance().subscribeToTopic("startService")
                .addOnCompleteListener { task ->
                    var msg = "subscribed"
                    if (!task.isSuccessful) {
                        msg = "subscribe_failed"
                    }
                    TimberUtil.log("MainActivity", msg)
                }
        }

        // Lets other screens switch tabs through the shared view model; only a value that
        // getIfNotHandled returns non-null moves the pager.
        viewModel.currentBottomNavItem?.observe(this, Observer<Event<Int>> { event ->
            event.getIfNotHandled()?.let {
                binding?.vpBottomNav?.currentItem = it
            }
        })
    }

    private fun setupViewPager() {
        try {
            // The order of this list must match the indexes used by the nav listener and by
            // onBackPressed, which treats index 0 as home.
            val list = arrayListOf<Fragment>()
            list.add(NewHomeFragment())
            list.add(AnalyticsTabFragment())
            list.add(SettingsFragment())
            binding?.vpBottomNav?.adapter = ViewPager2Adapter(this,list)
            // With three pages, a limit of 3 keeps every page alive instead of recreating it when
            // switching tabs.
            binding?.vpBottomNav?.offscreenPageLimit = 3
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupAds() {
        // The interstitial is loaded up front so it can already be loaded by the time
        // onBackPressed wants to show it on exit.
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd!!.adUnitId = getString(R.string.ad_interstitial_exit)
        mInterstitialAd!!.loadAd(AdRequest.Builder().build())
        mInterstitialAd!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
            }
            override fun onAdFailedToLoad(adError: LoadAdError) {
            }
            // As soon as the ad opens, the next ad starts loading and the exit dialog is queued,
            // so it is waiting once the ad is closed.
            override fun onAdOpened() {
                // Code to be executed when the ad is displayed.
                mInterstitialAd!!.loadAd(AdRequest.Builder().build())
                showExitDialog()
            }
            override fun onAdClicked() {
            }
            override fun onAdLeftApplication() {
            }
            override fun onAdClosed() {
            }
        }
    }

    private fun setupRatingViews() {
        binding?.let { binding ->
            if (MainUtil.getInstance().getBoolean("rattingStatusGiven", false)) {
                binding.llRateUs.visibility = View.GONE
            } else {
                binding.llRateUs.visibility = View.VISIBLE
            }

            binding.ivClose.setOnClickListener {
                isCrossed = true
                binding.llRateUs.visibility = View.GONE
            }

            binding.tvRateUs.setOnClickListener {
                binding.llRateUs.visibility = View.GONE
                try {
                    // The flag is stored before the rating is checked, so the banner is not shown
                    // again whatever rating was given.
                    MainUtil.getInstance().putBoolean("rattingStatusGiven", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (binding.dialogRatingbar.rating >= RATING_THRESHOLD) {
                    // The in-app review flow is used only from Lollipop on; older devices open the
                    // Play Store listing straight away.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        val manager = ReviewManagerFactory.create(this)
                        val request = manager.requestReviewFlow()
                        // When the review request fails, the listing is opened through a market:
                        // URI with this app's package name instead.
                        request.addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                // We can get the ReviewInfo object
                                val reviewInfo = task.result
                                val flow = manager.launchReviewFlow(this, reviewInfo)
                                flow.addOnCompleteListener {
                                    // The toast shows when the launched flow completes, whether or
                                    // not the user actually left a review.
                                    Toast.makeText(this, "Thanks for giving your feedback! :)", Toast.LENGTH_SHORT)
                                        .show()
                                }
                            } else {
                                // Fall back to the Play Store page
                                val intent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=${applicationContext.packageName}")
                                )
                                startActivity(intent)
                            }
                        }
                    } else {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${applicationContext.packageName}")
                        )
                        startActivity(intent)
                    }
                } else {
                    Toast.makeText(this, "Thanks for giving your feedback! :)", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    private fun showExitDialog() {
        // Confirming the dialog calls the framework back handling on the superclass, which skips
        // this class's override, and then finishes the activity; answering no just closes the
        // dialog.
        AlertDialog.Builder(
            this,
            R.style.AlertDialogStyle
        )
            .setTitle("Exit App")
            .setMessage("Do you want to exit?")
            .setPositiveButton(
                android.R.string.yes
            ) { _, _ ->
                super@NewMainActivity.onBackPressed()
                finish()
            }
            .setNegativeButton(
                android.R.string.no,
                null
            )
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

    override fun onResume() {
        super.onResume()
        // The check runs on resume rather than in init so it happens once the activity is in the
        // foreground.
        if (!isPermissionChecked) {
            checkPermissions()
        }
    }

    private fun checkPermissions() {
        isPermissionChecked = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val powerManager: PowerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            // On Marshmallow and later all three conditions must hold (overlay permission, storage
            // and camera permissions, and exemption from battery optimization for the named
            // package); if any one fails, PermissionsActivity is opened.
            if (!Settings.canDrawOverlays(this) || !EasyPermissions.hasPermissions(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ) ||
                !powerManager.isIgnoringBatteryOptimizations("app.locker.fingerprint.applock.lockapps")
            ) {
                val intent = Intent(this, PermissionsActivity::class.java)
                // The activity is started with FLAG_ACTIVITY_NEW_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)

            }
        } else {
            // Below Marshmallow only the storage and camera permissions are checked.
            if (!EasyPermissions.hasPermissions(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
            ) {
                val intent = Intent(this, PermissionsActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)

            }
        }
    }

    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments
        // Only the most recently added fragment is checked; if its tag is BrowserFragment, back
        // moves through its web history first and pops the fragment once no history is left.
        if (fragments.isNotEmpty() && fragments[fragments.size - 1].tag == "BrowserFragment") {
            val fragment = fragments[fragments.size - 1] as BrowserFragment
            if (fragment.webViewCanGoBack()) {
                fragment.webViewGoBackOnePage()
            } else {
                supportFragmentManager.popBackStack()
            }
        } else {
            // Without a browser on top, any back stack entry is popped before the tab or exit
            // handling runs.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                binding?.let {
                    // From any tab other than home, back first returns to the home page and does
                    // nothing more.
                    if (it.vpBottomNav.currentItem != 0) {
                        it.vpBottomNav.currentItem = 0
                        return
                    }
                }
                // On the home tab, back shows the exit interstitial if it has finished loading,
                // which then leads to the exit dialog; otherwise it shows the dialog directly.
                if (mInterstitialAd != null && mInterstitialAd!!.isLoaded) {
                    mInterstitialAd!!.show()
                } else {
                    showExitDialog()
                }
            }
        }
    }
}
