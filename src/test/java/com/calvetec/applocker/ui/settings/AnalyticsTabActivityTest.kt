package com.calvetec.applocker.ui.settings

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calvetec.applocker.Fragments.AnalyticsFragment
import com.calvetec.applocker.R
import com.calvetec.applocker.db.CommonLockDB
import com.calvetec.applocker.model.UnlockStat
import com.calvetec.applocker.waitFor
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarDataSet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AnalyticsTabActivityTest {

    /** An unlock row as the lock screen stores it: weekday 1-7 and two-hour slot 1-12 of [time]. */
    private fun unlock(packageName: String, time: Long) = UnlockStat().apply {
        val c = Calendar.getInstance().apply { timeInMillis = time }
        timeStamp = time
        this.packageName = packageName
        day = "d"
        seIntDay(c.get(Calendar.DAY_OF_WEEK))
        timeGroup = c.get(Calendar.HOUR_OF_DAY) / 2 + 1
        isLocked = true
    }

    @Test
    fun theAllAppsPageCountsUnlocksPerAppInTheLastWeek() {
        val db = CommonLockDB.getInstance(ApplicationProvider.getApplicationContext<Application>())!!
        db.clearAllTables()
        val now = System.currentTimeMillis()
        val hour = 3_600_000L
        runBlocking {
            listOf(unlock("a.one", now - hour), unlock("a.two", now - 2 * hour),
                unlock("a.one", now - 3 * hour), unlock("a.three", now - 8 * 24 * hour))
                .forEach { db.unlockInfoDao.insertUnlockStat(it) }
        }

        for ((name, label) in listOf("a.one" to "One", "a.two" to "Two")) {
            shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager).installPackage(
                PackageInfo().apply {
                    packageName = name
                    applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = label }
                })
        }
        val activity = Robolectric.buildActivity(AnalyticsTabActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AnalyticsFragment>().first()
        val page = fragment.requireView()
        val list = page.findViewById<RecyclerView>(R.id.recyclerViewMostUsed)
        waitFor({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); list.adapter!!.itemCount }) { it > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)

        fun text(row: Int, id: Int) =
            list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(id).text.toString()
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(listOf("One" to "2", "Two" to "1"), (0..1).map { text(it, R.id.tvAppName) to text(it, R.id.tvAppUnlockCount) })
        // The week and hour charts count the same three unlocks.
        for (chart in listOf(R.id.graphViewWeek, R.id.graphViewDay)) {
            assertEquals(3f, (page.findViewById<BarChart>(chart).data.dataSets[0] as BarDataSet).entries.sumOf { it.y.toDouble() }.toFloat())
        }
        // Slot n of the hour chart is labelled with hours 2(n-1) to 2n.
        val hours = page.findViewById<BarChart>(R.id.graphViewDay).xAxis.valueFormatter
        assertEquals((1..12).map { "${2 * it - 2}-${2 * it}" }, (1..12).map { hours.getFormattedValue(it.toFloat()) })
        // Opening the end picker leaves the chosen start as it is.
        val startField = AnalyticsFragment::class.java.getDeclaredField("startTimeStamp").apply { isAccessible = true }
        val start = startField.getLong(fragment)
        page.findViewById<TextView>(R.id.tvDateEnd).performClick()
        assertEquals(start, startField.getLong(fragment))
    }
}
