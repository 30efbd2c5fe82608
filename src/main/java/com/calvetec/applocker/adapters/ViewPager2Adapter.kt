/*
 * Feeds ViewPager2 with fragments that already exist: createFragment returns the list entry at the
 * position, and the page count is the list size.
 */
package com.calvetec.applocker.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2Adapter(
        fragmentActivity: FragmentActivity,
        var fragmentList: List<Fragment>
) :
        FragmentStateAdapter(fragmentActivity) {

    fun getFragments(): List<Fragment>{
        return fragmentList
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int  = fragmentList.size

}
