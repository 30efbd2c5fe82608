package com.calvetec.applocker.widget

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.calvetec.applocker.R
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.utils.MainUtil
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {

    @Test
    fun fiveStarsRecordTheRatingAndRunTheInAppReview() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = RatingDialog()
        dialog.show(activity.supportFragmentManager, "RatingDialog")
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<MaterialRatingBar>(R.id.rating_bar).rating = 5f
        dialog.requireView().findViewById<View>(R.id.rate_now).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(MainUtil.getInstance().getBoolean(AppConstants.RATTING_STATUS_GIVEN, false))
        assertFalse(dialog.isAdded)
        assertEquals("Thanks for giving your feedback! :)", ShadowToast.getTextOfLatestToast())
    }
}
