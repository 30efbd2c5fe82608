package com.calvetec.applocker.adapters

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.R
import com.calvetec.applocker.model.IntrudeModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntrudeSelfieAdapterTest {

    private fun intruder(date: String, time: String) = IntrudeModel().apply {
        packageName = "a.locked"
        dateTime = "$date $time"
        this.date = date
        count = 1
    }

    @Test
    fun capturesOfOneDayShareOneDayHeader() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = IntrudeSelfieAdapter(activity, listOf(intruder("2026-12-09", "08:00:00"),
                intruder("2026-12-09", "17:30:00"), intruder("2026-12-10", "09:15:00")))
        }
        activity.setContentView(list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), (0..2).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.header_separator).visibility
        })
    }
}
