package com.calvetec.applocker.activities.main

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieAnimationView
import com.calvetec.applocker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The permission guides: the animation or the custom layout for PERM_TYPE, and their close buttons. */
@RunWith(RobolectricTestRunner::class)
class PermLottieAnimActivityTest {

    private fun guide(type: Int) = Robolectric.buildActivity(
        PermLottieAnimActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), PermLottieAnimActivity::class.java).putExtra("PERM_TYPE", type)
    ).setup().get()

    @Test
    fun autoStartGuideShowsItsLayoutAndClosesOnTheButton() {
        val activity = guide(2)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.lottie_perm).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_custom).visibility)
        assertEquals("Auto Start", activity.findViewById<AppCompatTextView>(R.id.perm_text).text.toString())

        activity.findViewById<View>(R.id.stopAnimation).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun usageAccessGuidePlaysTheAnimation() {
        val activity = guide(0)
        val lottie = activity.findViewById<LottieAnimationView>(R.id.lottie_perm)
        repeat(500) {
            if (lottie.composition != null) return@repeat
            Thread.sleep(10)
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        assertNotNull("the raw animation loads", lottie.composition)
        assertEquals(View.VISIBLE, lottie.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_custom).visibility)
    }

    @Test
    fun miuiPopupGuideClosesOnTheButton() {
        val activity = Robolectric.buildActivity(MIUIDisplayPopupPermActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.stopAnimation).performClick()
        assertTrue(activity.isFinishing)
    }
}
