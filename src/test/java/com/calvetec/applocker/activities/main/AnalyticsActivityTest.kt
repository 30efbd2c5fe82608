package com.calvetec.applocker.activities.main

import android.widget.ImageView
import com.calvetec.applocker.R
import com.calvetec.applocker.view.ExpandableLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnalyticsActivityTest {

    @Test
    fun eachArrowCollapsesAndExpandsItsOwnSection() {
        val activity = Robolectric.buildActivity(AnalyticsActivity::class.java).setup().get()
        val arrow = activity.findViewById<ImageView>(R.id.img_arrowsec)
        val apps = activity.findViewById<ExpandableLayout>(R.id.expandable_layout_apps)

        arrow.performClick()
        assertFalse(apps.isExpanded)
        assertEquals(R.drawable.arrow_up, shadowOf(arrow.drawable).createdFromResId)
        assertTrue(activity.findViewById<ExpandableLayout>(R.id.expandable_layout).isExpanded)

        arrow.performClick()
        assertTrue(apps.isExpanded)
        assertEquals(R.drawable.arrow_down, shadowOf(arrow.drawable).createdFromResId)
    }
}
