package com.calvetec.applocker.Fragments

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.R
import com.calvetec.applocker.utils.MainUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenLockTimerFragmentTest {

    @Test
    fun choosingARowWritesTheRelockDelayAndMarksTheRow() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ScreenLockTimerFragment()
        fragment.show(activity.supportFragmentManager, "ScreenLockTimerFragment")
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun row(i: Int): View {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(i)!!.itemView
        }

        // A timed row: "30 seconds".
        row(2).performClick()
        val mainUtil = MainUtil.getInstance()
        assertEquals("30 seconds", mainUtil.getString("lock_apart_title", ""))
        assertEquals(30000L, mainUtil.getLong("lock_apart_milliseconds", -1))
        assertTrue(mainUtil.getBoolean("lock_auto_screen_time", false))
        assertEquals(View.VISIBLE, row(2).findViewById<View>(R.id.ivCheck).visibility)
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.ivCheck).visibility)

        // "Immediately": no delay, and the auto-relock flag off.
        row(0).performClick()
        assertEquals("Immediately", mainUtil.getString("lock_apart_title", ""))
        assertEquals(0L, mainUtil.getLong("lock_apart_milliseconds", -1))
        assertFalse(mainUtil.getBoolean("lock_auto_screen_time", true))
    }
}
