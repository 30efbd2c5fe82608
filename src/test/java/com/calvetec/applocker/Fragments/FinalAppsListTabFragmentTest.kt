package com.calvetec.applocker.Fragments

import android.os.Looper.getMainLooper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.R
import com.calvetec.applocker.model.CommLockInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FinalAppsListTabFragmentTest {

    @Test
    fun eachTabListsItsShareOfTheGivenApps() {
        val apps = listOf("Clock" to true, "Notes" to false, "Chess" to false).map { (name, system) ->
            CommLockInfo().apply { appName = name; packageName = "app.$name"; isSysApp = system }
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tabs = FinalAppsListTabFragment.newInstance(apps, false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tabs).commitNow()
        shadowOf(getMainLooper()).idle()

        val shown = tabs.childFragmentManager.fragments.filterIsInstance<FinalAppsListFragment>().associate {
            it.isSystemApps to it.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount
        }
        assertEquals(mapOf(FinalAppsListFragment.IS_ALL_APPS to 3, FinalAppsListFragment.IS_SYSTEM_APPS to 1, FinalAppsListFragment.IS_USER_APPS to 2), shown)
    }
}
