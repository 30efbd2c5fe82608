/*
 * Shows a two-page pager of AnalyticsFragment pages, one built with false and one with true, under
 * a toolbar titled "Analytics" with its back button hidden. The adapter and the tab labels are set
 * up inside a coroutine on the view's lifecycle scope, after an 1800 ms delay. Until then the
 * pager has no pages, and the work is cancelled if the view is destroyed first. Tapping the second
 * tab logs an analytics event.
 */
package com.calvetec.applocker.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.calvetec.applocker.R
import com.calvetec.applocker.adapters.ViewPager2Adapter
import com.calvetec.applocker.utils.gone
import com.calvetec.applocker.utils.setOnSafeClickListener
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Deprecated("Old version")
class AnalyticsTabFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_analytics_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val back_btn = requireView().findViewById<ImageView>(R.id.back_btn)
        back_btn.gone()
        requireView().findViewById<TextView>(R.id.tvToolbarTitle).setText("Analytics")

        // With only two pages, a limit of 2 keeps both pages alive once the adapter is set.
        requireView().findViewById<ViewPager2>(R.id.viewPager2).offscreenPageLimit = 2

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main){
            delay(1800)
            val fragmentArrayList = ArrayList<Fragment>()
            fragmentArrayList.add(AnalyticsFragment.newInstance(false))
            fragmentArrayList.add(AnalyticsFragment.newInstance(true))
            // If the fragment is no longer attached to an activity, this is null and the pager
            // gets no adapter.
            val viewPagerAdapter = activity?.let {
                ViewPager2Adapter(
                    it,
                    fragmentArrayList
                )
            }
            requireView().findViewById<ViewPager2>(R.id.viewPager2).adapter = viewPagerAdapter
            // attach() needs the pager's adapter to be set already, so this call must stay after
            // the assignment above. Position 0 is labelled "All Apps" and position 1 "Locked
            // Apps".
            TabLayoutMediator(requireView().findViewById(R.id.tabLayout), requireView().findViewById(R.id.viewPager2)) { tab, position ->
                tab.text = if(position == 0) "All Apps" else "Locked Apps"
                tab.view.setOnSafeClickListener {
                    // Only taps on the second tab send an event; taps on the first tab do nothing
                    // here.
                    if(position == 1){
                        context?.let {
                            FirebaseAnalytics.getInstance(it)
                                .logEvent("Analytics_LockedApps", Bundle())
                        }
                    }
                }
            }.attach()
        }

    }
}
