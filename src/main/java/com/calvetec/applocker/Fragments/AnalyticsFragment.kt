/*
 * Shows unlock statistics for a chosen date range as two bar charts, one by weekday and one by
 * two-hour slot, plus a list of apps fed through AnalyticsAdapter. After the view is created, a
 * one-second delay runs init. init sets a default seven-day range, wires the RecyclerView and the
 * click listeners, and triggers the first load through updateDateTextView. fetchNewData reads from
 * UnlockStatRepository and merges the results into zero-filled templates. It then redraws both
 * charts and the list on the main thread. The date range, the day/week selection and the
 * locked-apps flag are fields shared by the listeners and the loader, and a reload only starts
 * once both ends of the range are set.
 */
package com.calvetec.applocker.Fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import com.calvetec.applocker.R
import com.calvetec.applocker.activities.setting.Intrude.IntrudeSelfieActivity
import com.calvetec.applocker.adapters.AnalyticsAdapter
import com.calvetec.applocker.db.CommonLockDB
import com.calvetec.applocker.db.UnlockStatRepository
import com.calvetec.applocker.model.PojoStatsReturnApps
import com.calvetec.applocker.model.PojoStatsReturnAppsDay
import com.calvetec.applocker.model.PojoStatsReturnAppsHours
import com.calvetec.applocker.utils.dateLongToString
import com.calvetec.applocker.utils.gone
import com.calvetec.applocker.utils.visible
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps the range as epoch milliseconds in startTimeStamp and endTimeStamp; an end value below 5
 * counts as an end the user has not picked yet.
 */
class AnalyticsFragment : Fragment() {
    /**
     * Assigned in init only when localDb is non-null; fetchNewData reads it without a check, so
     * loading must not start before init has run.
     */
    private lateinit var repository: UnlockStatRepository
    /**
     * Built on first access, which happens in init after the view exists, so requireContext has a
     * context to return.
     */
    internal val adapter: AnalyticsAdapter by lazy {
        AnalyticsAdapter(
            requireContext()
        )
    }
    /**
     * Pattern given to dateLongToString for both date labels: two-digit day, month and year.
     */
    private val dateFormat = "dd/MM/yy"
    /**
     * Remembers which chart is shown so that fetchNewData can restore the same tab after every
     * reload; only setupDayWeekSelector writes it.
     */
    internal var isDayViewSelected = false
    /**
     * Captured once on first read, in init, and then fixed for this fragment instance; the date
     * pickers read the clock again instead of using it.
     */
    private val todayTimeStamp: Long by lazy {
        System.currentTimeMillis()
    }

    /**
     * Nullable; when getInstance yields null, no repository is built in init.
     */
    private val localDb: CommonLockDB? by lazy {
        CommonLockDB.getInstance(requireContext())
    }
    /**
     * Stays null if no context was attached in onViewCreated; every logEvent call goes through ?.
     * and is then skipped.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Set by init and by the two date pickers; the start picker writes 0 into endTimeStamp.
     */
    internal var startTimeStamp: Long = 0L
    internal var endTimeStamp: Long = 0L
    /**
     * Set only through newInstance; it picks the Locked repository queries in fetchNewData and the
     * LockedApps/AllApps suffix of analytics event names.
     */
    private var isOnlyLockedApps: Boolean = false

    /**
     * Chart data from the last load; fetchNewData replaces both lists with fresh zero-filled
     * templates before filling them.
     */
    internal var statsByHour: List<PojoStatsReturnAppsHours> = emptyList()
    internal var statsByDay: List<PojoStatsReturnAppsDay> = emptyList()
    /**
     * App rows from the last load, handed to adapter.updateList.
     */
    internal var appList: List<PojoStatsReturnApps> = emptyList()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_analytics, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Obtained here rather than in init, so the analytics instance exists before the delayed
        // setup runs.
        firebaseAnalytics = context?.let { FirebaseAnalytics.getInstance(it) }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Setup is deferred by one second. The coroutine belongs to the view's
            // lifecycleScope and is cancelled if the view is destroyed first.
            delay(1000)
            init()
        }
    }

    private fun init() {
        // UTC calendar seeded with todayTimeStamp; WEEK_OF_MONTH -1 moves it back seven days, so a
        // now of the 15th at 10:00 gives a start of the 8th at 10:00.
        val startDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        startDate.timeInMillis = todayTimeStamp
        startDate.add(Calendar.WEEK_OF_MONTH, -1)
        startTimeStamp = startDate.timeInMillis
        endTimeStamp = todayTimeStamp
        // The repository is built here from the DAO; nothing else assigns it.
        localDb?.let {
            repository = UnlockStatRepository(it.unlockInfoDao)
        }
        context?.let {
            // The layout manager is set before the adapter so the list can lay out its first rows.
            requireView().findViewById<RecyclerView>(R.id.recyclerViewMostUsed).layoutManager =
                LinearLayoutManager(it)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMostUsed).adapter = adapter
        // The end is non-zero here, so this call also runs fetchNewData for the first load.
        updateDateTextView(startTimeStamp, endTimeStamp)
        // Listeners are attached only now, after the one-second delay, so taps during that second
        // do nothing.
        setUpListeners()
    }

    /**
     * Starts from new zero-filled templates on every call because the merge below writes into the
     * template objects. Reusing the old ones would keep counts from a previous range for slots the
     * new query does not return.
     */
    private fun fetchNewData() {
        statsByDay = emptyDayList()
        statsByHour = emptyHourList()
        // Runs in the view's lifecycle scope, so a load still in progress is cancelled with the
        // view and never touches a destroyed layout.
        viewLifecycleOwner.lifecycleScope.launch {
            if (isOnlyLockedApps) {
                // Locked-only variants of the three queries: per-app counts, per-weekday counts
                // and per-two-hour counts.
                appList = repository.getUnlockCountByAppLocked(startTimeStamp, endTimeStamp)

                val tempList = repository.getUnlockCountByWeekLocked(startTimeStamp, endTimeStamp)
                // For each returned row, the template entry with the same intDay takes its Count;
                // weekdays without a row stay at 0, and if two rows share an intDay the later one
                // wins. E.g. rows (intDay 2, Count 5) and (4, 1) give Mon 5, Wed 1 and 0 for the
                // rest.
                for (stat in tempList) {
                    for (statsReturnAppsDay in statsByDay) {
                        if (stat.intDay == statsReturnAppsDay.intDay) {
                            statsReturnAppsDay.Count = stat.Count
                        }
                    }
                }

                val tempListForHour = repository.getUnlockCountByHourLocked(startTimeStamp, endTimeStamp)
                // Same merge keyed on timeGroup 1 to 12; slots with no row keep 0.
                for (stat in tempListForHour) {
                    for (pojoStats in statsByHour) {
                        if (pojoStats.timeGroup == stat.timeGroup) {
                            pojoStats.Count = stat.Count
                        }
                    }
                }
            } else {
                // Same three steps using the non-Locked repository queries.
                appList = repository.getUnlockCountByApp(startTimeStamp, endTimeStamp)

                val tempList = repository.getUnlockCountByWeek(startTimeStamp, endTimeStamp)
                for (stat in tempList) {
                    for (statsReturnAppsDay in statsByDay) {
                        if (stat.intDay == statsReturnAppsDay.intDay) {
                            statsReturnAppsDay.Count = stat.Count
                        }
                    }
                }
                val tempListForHour = repository.getUnlockCountByHour(startTimeStamp, endTimeStamp)
                for (stat in tempListForHour) {
                    for (pojoStats in statsByHour) {
                        if (pojoStats.timeGroup == stat.timeGroup) {
                            pojoStats.Count = stat.Count
                        }
                    }
                }
            }
            // All view updates run on the main thread, after both merges have finished.
            withContext(Dispatchers.Main) {
                // Re-applies the stored tab so a reload keeps showing the chart the user picked.
                setupDayWeekSelector(isDayViewSelected)
                populateChartByDay(statsByDay)
                populateChartByHour(statsByHour)
                adapter.updateList(appList)
            }
        }
    }

    /**
     * Writes both date labels and is the only caller of fetchNewData. After the start picker
     * resets the end to 0, the end label reads "Select date" and the charts keep their old data
     * until an end is picked.
     */
    internal fun updateDateTextView(startTimeStamp: Long, endTimeStamp: Long) {
        requireView().findViewById<TextView>(R.id.tvDateStart)?.text =
            dateLongToString(startTimeStamp, dateFormat)
        if (endTimeStamp < 5) {
            requireView().findViewById<TextView>(R.id.tvDateEnd)?.text = "Select date"
        } else {
            fetchNewData()
            val dateString = dateLongToString(endTimeStamp, dateFormat)
            requireView().findViewById<TextView>(R.id.tvDateEnd)?.text = dateString
        }
    }

    /**
     * Draws the weekday chart: one bar per entry at x = intDay, red when above the average and
     * green otherwise, with a dashed "Avg" line at that average.
     */
    internal fun populateChartByDay(data: List<PojoStatsReturnAppsDay>) {
        val list: ArrayList<Int> = ArrayList()
        val entries: ArrayList<BarEntry> = ArrayList()
        var totalItem = 0.0f
        data.forEach { obj -> totalItem += obj.Count }
        // Sums Count over all entries but divides only by entries whose count is positive, so
        // empty days do not lower the average; with none, the average is 0 rather than a division
        // by zero. For counts 4, 0, 2 the average is 6 / 2 = 3.
        val numberOfEntries = data.count { it.count > 0 }
        val average = if (numberOfEntries > 0) totalItem / numberOfEntries else 0f
        val red = ContextCompat.getColor(requireContext(), R.color.chart_red)
        val green = ContextCompat.getColor(requireContext(), R.color.chart_green)
        data.forEach {
            entries.add(
                BarEntry(it.intDay.toFloat(), it.count.toFloat())
            )
            // A bar equal to the average stays green; with average 3, a bar of 3 is green and a
            // bar of 4 is red. The colors are added in the same order as the entries, so index i
            // of one matches index i of the other.
            list.add(
                if (it.count > average) red else green
            )
        }

        val barDataSet =
            BarDataSet(entries, "App Open")
        barDataSet.colors = list
        barDataSet.setDrawValues(false)

        val theData = BarData(barDataSet)
        val chart = requireView().findViewById<BarChart>(R.id.graphViewWeek)
        chart.data = theData
        chart.setDrawGridBackground(false)
        chart.description.isEnabled = false

        //X
        val xAxis: XAxis = chart.xAxis
        xAxis.setDrawGridLines(false)

        // Turns the x values 1 to 7 into weekday names.
        val xAxisFormatter = MyAxisFormatter()
        xAxis.valueFormatter = xAxisFormatter

        //Right Axis
        chart.axisRight.isEnabled = false

        // Dashed limit line on the left axis at the computed average: 10-unit dashes with 5-unit
        // gaps, no phase offset.
        val llXAxis = LimitLine(average)
        llXAxis.lineColor = Color.BLACK
        llXAxis.lineWidth = 1f
        llXAxis.label = "Avg"
        llXAxis.enableDashedLine(10f, 5f, 0f)

        val leftAxis: YAxis = chart.axisLeft
        // Old limit lines are cleared first so repeated reloads do not stack several Avg lines on
        // the chart.
        leftAxis.removeAllLimitLines()
        leftAxis.addLimitLine(llXAxis)

        chart.legend.isEnabled = false

        //Left Axis
        chart.axisLeft.setDrawGridLines(false)

        //X-Axis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Forces a redraw with the new data set.
        chart.invalidate()
    }

    /**
     * Same drawing and coloring rules as populateChartByDay, but with x = timeGroup,
     * MyHourAxisFormatter and the graphViewDay chart; the weekday data goes to graphViewWeek.
     */
    internal fun populateChartByHour(data: List<PojoStatsReturnAppsHours>) {
        val list: ArrayList<Int> = ArrayList()
        val entries: ArrayList<BarEntry> = ArrayList()
        var totalItem = 0.0f
        data.forEach { obj -> totalItem += obj.Count }
        val numberOfEntries = data.count { it.count > 0 }
        // Same average rule: summed Count over the number of slots whose count is positive, or 0
        // when no slot has any.
        val average = if (numberOfEntries > 0) totalItem / numberOfEntries else 0f
        val red = ContextCompat.getColor(requireContext(), R.color.chart_red)
        val green = ContextCompat.getColor(requireContext(), R.color.chart_green)

        data.forEach {
            entries.add(
                BarEntry(it.timeGroup.toFloat(), it.count.toFloat())
            )
            list.add(
                if (it.count > average) red else green
            )
        }

        val barDataSet =
            BarDataSet(entries, "App Open")
        barDataSet.colors = list
        barDataSet.setDrawValues(false)

        val theData = BarData(barDataSet)
        val chart = requireView().findViewById<BarChart>(R.id.graphViewDay)
        chart.data = theData
        chart.setDrawGridBackground(false)
        chart.description.isEnabled = false

        //X
        val xAxis: XAxis = chart.xAxis
        xAxis.setDrawGridLines(false)

        val xAxisFormatter = MyHourAxisFormatter()
        xAxis.valueFormatter = xAxisFormatter
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.axisLeft.setDrawGridLines(false)
        chart.axisRight.isEnabled = false

        val llXAxis = LimitLine(average)
        llXAxis.lineColor = Color.BLACK
        llXAxis.lineWidth = 1f
        llXAxis.label = "Avg"
        llXAxis.enableDashedLine(10f, 5f, 0f)

        val leftAxis: YAxis = chart.axisLeft
        leftAxis.removeAllLimitLines()
        // Cleared before adding for the same reason as in the weekday chart.
        leftAxis.addLimitLine(llXAxis)

        chart.legend.isEnabled = false
        chart.invalidate()
    }

    /**
     * The week and day tabs only switch which chart is visible and do not reload. The two date
     * labels open date pickers whose results flow into updateDateTextView, which reloads once both
     * ends are set.
     */
    private fun setUpListeners() {
        requireView().findViewById<TextView>(R.id.tvWeek).setOnClickListener {
            setupDayWeekSelector(false)
        }

        requireView().findViewById<TextView>(R.id.tvDay).setOnClickListener {
            // The if-expression is the right operand of +, giving "Day_Count_LockedApps" or
            // "Day_Count_AllApps".
            firebaseAnalytics?.logEvent(
                "Day_Count_" + if (isOnlyLockedApps) "LockedApps" else "AllApps",
                Bundle()
            )
            setupDayWeekSelector(true)
        }

        requireView().findViewById<TextView>(R.id.tvDateStart).setOnClickListener {
            // Skips everything when the fragment is no longer attached to its host.
            if (isAdded) {
                firebaseAnalytics?.logEvent(
                    "Calendar_" + if (isOnlyLockedApps) "LockedApps" else "AllApps",
                    Bundle()
                )

                // The start may be picked from one year before now up to yesterday; both bounds
                // are UTC calendars built from the current time.
                val todayTimeInMillis = System.currentTimeMillis()
                val dateYearBack = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                val dateYesterday = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                dateYearBack.timeInMillis = todayTimeInMillis
                dateYearBack.add(Calendar.YEAR, -1)
                dateYesterday.timeInMillis = todayTimeInMillis
                dateYesterday.add(Calendar.DAY_OF_MONTH, -1)
                context?.let { safeContext ->
                    MaterialDialog(safeContext).show {
                        datePicker(
                            minDate = dateYearBack, maxDate = dateYesterday
                        ) { _, date ->
                            startTimeStamp = date.timeInMillis
                            // Resetting the end means updateDateTextView shows "Select date" and
                            // does not reload until a new end is picked.
                            endTimeStamp = 0
                            updateDateTextView(startTimeStamp, endTimeStamp)
                        }
                    }
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tvDateEnd).setOnClickListener {
            if (isAdded) {
                firebaseAnalytics?.logEvent(
                    "Calendar_" + if (isOnlyLockedApps) "LockedApps" else "AllApps",
                    Bundle()
                )

                // With no start set, the tap is passed on to the start label's picker instead.
                if (startTimeStamp < 5) {
                    requireView().findViewById<TextView>(R.id.tvDateStart)?.performClick()
                } else {
                    val todayTimeInMillis = System.currentTimeMillis()
                    val dateStart = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    val dateEnd = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    if (startTimeStamp < todayTimeInMillis) {
                        // Both branches let the end picker open 8,640,000 ms before the chosen
                        // start.
                        dateStart.timeInMillis = startTimeStamp - 8640000
                    } else {
                        dateStart.timeInMillis = startTimeStamp - 8640000
                    }
                    // The end picker's upper bound is the current time.
                    dateEnd.timeInMillis = todayTimeInMillis
                    context?.let { safeContext ->
                        MaterialDialog(safeContext).show {
                            datePicker(
                                minDate = dateStart, maxDate = dateEnd,
                                requireFutureDate = false
                            ) { _, date ->
                                endTimeStamp = date.timeInMillis
                                // A picked end with a set start always reaches fetchNewData
                                // through this call.
                                updateDateTextView(startTimeStamp, endTimeStamp)
                            }
                        }
                    }
                }
            }
        }

        requireView().findViewById<MaterialCardView>(R.id.cardUnSuccessFull).setOnClickListener {
            // Tapping the card hides tvBadge, logs an event and opens IntrudeSelfieActivity.
            requireView().findViewById<TextView>(R.id.tvBadge).visibility = View.GONE
            firebaseAnalytics?.logEvent("openedIntruderSelfie_Analytics", Bundle())
            startActivity(
                Intent(context, IntrudeSelfieActivity::class.java)
            )
        }

    }

    /**
     * Shows one chart and hides the other, and restyles the tabs: the selected tab gets white text
     * on the accent rounded background, the other dark grey text on cardbgcolor. The choice is
     * stored in isDayViewSelected. Does nothing when the fragment is not added, which matters
     * because fetchNewData calls it after an asynchronous load.
     */
    internal fun setupDayWeekSelector(isSelectDay: Boolean) {
        if (isAdded) {
            if (isSelectDay) {
                // The day tab shows the per-hour chart.
                requireView().findViewById<BarChart>(R.id.graphViewWeek).gone()
                requireView().findViewById<BarChart>(R.id.graphViewDay).visible()
                isDayViewSelected = true
                context?.let { safeContext ->
                    requireView().findViewById<TextView>(R.id.tvWeek)
                        .setTextColor(ContextCompat.getColor(safeContext, R.color.darkgrey))
                    requireView().findViewById<TextView>(R.id.tvWeek)
                        .background = ContextCompat.getDrawable(safeContext, R.color.cardbgcolor)
                    requireView().findViewById<TextView>(R.id.tvDay)
                        .setTextColor(ContextCompat.getColor(safeContext, R.color.white))
                    requireView().findViewById<TextView>(R.id.tvDay)
                        .background = ContextCompat.getDrawable(
                        safeContext,
                        R.drawable.drawable_color_accent_rounded_corners
                    )
                }
            } else {
                // The week tab shows the per-weekday chart.
                requireView().findViewById<BarChart>(R.id.graphViewWeek).visible()
                requireView().findViewById<BarChart>(R.id.graphViewDay).gone()
                isDayViewSelected = false
                context?.let { safeContext ->
                    requireView().findViewById<TextView>(R.id.tvWeek)
                        .setTextColor(ContextCompat.getColor(safeContext, R.color.white))
                    requireView().findViewById<TextView>(R.id.tvWeek)
                        .background = ContextCompat.getDrawable(
                        safeContext,
                        R.drawable.drawable_color_accent_rounded_corners
                    )
                    requireView().findViewById<TextView>(R.id.tvDay)
                        .setTextColor(ContextCompat.getColor(safeContext, R.color.darkgrey))
                    requireView().findViewById<TextView>(R.id.tvDay)
                        .background = ContextCompat.getDrawable(
                        safeContext,
                        R.color.cardbgcolor
                    )
                }
            }
        }
    }

    class MyAxisFormatter : IndexAxisValueFormatter() {
        /**
         * Matches x values by exact float equality: 1 to 6 become Sun to Fri, and 7 or any other
         * value, fractional or out of range, is labeled Sat.
         */
        override fun getFormattedValue(value: Float): String {
            return when (value) {
                1.0f -> "Sun"
                2.0f -> "Mon"
                3.0f -> "Tue"
                4.0f -> "Wed"
                5.0f -> "Thu"
                6.0f -> "Fri"
                else -> "Sat"
            }
        }
    }

    class MyHourAxisFormatter : IndexAxisValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Negative values also fall through to the else branch.
            return when {
                // This maps each x value to a two-hour label by range: slot n is hours 2(n-1) to
                // 2n. Any value of 12 or above falls through to "22-24".
                value >= 0.0f && value < 2.0f -> "0-2"
                value >= 2.0f && value < 3.0f -> "2-4"
                value >= 3.0f && value < 4.0f -> "4-6"
                value >= 4.0f && value < 5.0f -> "6-8"
                value >= 5.0f && value < 6.0f -> "8-10"
                value >= 6.0f && value < 7.0f -> "10-12"
                value >= 7.0f && value < 8.0f -> "12-14"
                value >= 8.0f && value < 9.0f -> "14-16"
                value >= 9.0f && value < 10.0f -> "16-18"
                value >= 10.0f && value < 11.0f -> "18-20"
                value >= 11.0f && value < 12.0f -> "20-22"
                else -> "22-24"
            }
        }
    }

    /**
     * Zero-filled weekday template with intDay 1 (Sun) to 7 (Sat). This matches the keys of
     * MyAxisFormatter and the numbering of java.util.Calendar's day constants. fetchNewData
     * overwrites Count in place.
     */
    private fun emptyDayList(): List<PojoStatsReturnAppsDay> {
        val statesList: ArrayList<PojoStatsReturnAppsDay> = ArrayList()
        statesList.add(PojoStatsReturnAppsDay("Sun", 1, 0))
        statesList.add(PojoStatsReturnAppsDay("Mon", 2, 0))
        statesList.add(PojoStatsReturnAppsDay("Tue", 3, 0))
        statesList.add(PojoStatsReturnAppsDay("Wed", 4, 0))
        statesList.add(PojoStatsReturnAppsDay("Thu", 5, 0))
        statesList.add(PojoStatsReturnAppsDay("Fri", 6, 0))
        statesList.add(PojoStatsReturnAppsDay("Sat", 7, 0))

        return statesList
    }

    /**
     * Twelve slots numbered 1 to 12; MyHourAxisFormatter labels slot 1 as "0-2" and slot 12 as
     * "22-24".
     */
    private fun emptyHourList(): List<PojoStatsReturnAppsHours> {
        val statesList: ArrayList<PojoStatsReturnAppsHours> = ArrayList()
        statesList.add(PojoStatsReturnAppsHours(1, 0))
        statesList.add(PojoStatsReturnAppsHours(2, 0))
        statesList.add(PojoStatsReturnAppsHours(3, 0))
        statesList.add(PojoStatsReturnAppsHours(4, 0))
        statesList.add(PojoStatsReturnAppsHours(5, 0))
        statesList.add(PojoStatsReturnAppsHours(6, 0))
        statesList.add(PojoStatsReturnAppsHours(7, 0))
        statesList.add(PojoStatsReturnAppsHours(8, 0))
        statesList.add(PojoStatsReturnAppsHours(9, 0))
        statesList.add(PojoStatsReturnAppsHours(10, 0))
        statesList.add(PojoStatsReturnAppsHours(11, 0))
        statesList.add(PojoStatsReturnAppsHours(12, 0))

        return statesList
    }

    companion object {
        const val TAG = "AnalyticsFragment"

        /**
         * Sets the locked-apps flag directly on the new instance's field before the fragment is
         * attached.
         */
        fun newInstance(isOnlyLockedApps: Boolean) =
            AnalyticsFragment().apply {
                this.isOnlyLockedApps = isOnlyLockedApps
            }
    }

}
