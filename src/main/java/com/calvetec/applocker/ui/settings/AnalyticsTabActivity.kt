/*
 * Shows two AnalyticsFragment pages as tabs in a ViewPager2, wires the toolbar back button and
 * title, and starts an interstitial ad load in onCreate. The binding, adapter and page callback
 * are lazy and are first built during onCreate. The same callback instance is registered there and
 * unregistered in onDestroy. Selecting the second page logs an analytics event.
 */
package com.calvetec.applocker.ui.settings

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.calvetec.applocker.Fragments.AnalyticsFragment
import com.calvetec.applocker.R
import com.calvetec.applocker.adapters.ViewPager2Adapter
import com.calvetec.applocker.databinding.ActivityAnalyticsTabBinding
import com.calvetec.applocker.utils.AdUtilsKotlin
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AnalyticsTabActivity : Hilt_AnalyticsTabActivity(R.layout.activity_analytics_tab) {

    @Inject
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    private val binding by lazy { ActivityAnalyticsTabBinding.inflate(layoutInflater) }

    private val viewPager2Adapter by lazy {
        // Page 0 is newInstance(false) and page 1 is newInstance(true); the tab titles and the
        // event check in onPageSelected both depend on this order.
        ViewPager2Adapter(this, listOf(
            AnalyticsFragment.newInstance(false),
            AnalyticsFragment.newInstance(true)
        ))
    }

    private val viewPagerCallBack: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only index 1, the Locked Apps tab, logs the event, so each move back to it logs
                // again.
                if(position == 1){
                    mFirebaseAnalytics.logEvent("Analytics_LockedApps", Bundle())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tvToolbarTitle).text =
            "Analytics"

        AdUtilsKotlin.loadInterstitialsAd(this, AdUtilsKotlin.COUNTER_INTER_AD, "ad_interstitial_home_screen", object : AdUtilsKotlin.AdLoadedCallback {
            override fun onAdLoaded() {

            }

            override fun onAdLoadFailed(error: String) {

            }
        })
        binding.run {
            // With exactly two pages, a limit of 2 keeps both fragments alive, so switching tabs
            // does not recreate either one.
            viewPager2.offscreenPageLimit = 2
            viewPager2.adapter = viewPager2Adapter
            TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
                tab.text = when (position) {
                    0 -> "All Apps"
                    else -> "Locked Apps"
                }
            }.attach()
            viewPager2.registerOnPageChangeCallback(viewPagerCallBack)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager2.unregisterOnPageChangeCallback(viewPagerCallBack)
    }
}
