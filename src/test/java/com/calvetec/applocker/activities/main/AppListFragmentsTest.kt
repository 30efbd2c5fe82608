package com.calvetec.applocker.activities.main

import android.os.Looper.getMainLooper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.R
import com.calvetec.applocker.db.CommonLockDB
import com.calvetec.applocker.model.CommLockInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppListFragmentsTest {

    @Test
    fun recreatedSystemAndUserListsShowTheirAppsFromTheDatabase() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val apps = listOf("Clock" to true, "Notes" to false, "Chess" to false).map { (name, system) ->
            CommLockInfo().apply { appName = name; packageName = "app.$name"; isSysApp = system }
        }
        runBlocking { CommonLockDB.getInstance(activity)!!.lockDao.insertApp(apps) }
        // The system makes them with the empty constructor, without newInstance's list.
        fun shown(page: Fragment): Int {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            shadowOf(getMainLooper()).idle()
            return page.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount
        }
        assertEquals(1, shown(SysAppFragment()))
        assertEquals(2, shown(UserAppFragment()))
    }
}
