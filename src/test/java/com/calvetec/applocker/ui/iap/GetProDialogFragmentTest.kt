package com.calvetec.applocker.ui.iap

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.calvetec.applocker.R
import com.calvetec.applocker.utils.iap.PrefsUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GetProDialogFragmentTest {

    @Test
    fun continueOnAPlanGrantsNothing() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = GetProDialogFragment.newInstance(object : GetProDialogFragment.GoProDialogCallbacks {
            override fun onProcessComplete(isSuccess: Boolean) {}
        })
        dialog.show(activity.supportFragmentManager, GetProDialogFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<View>(R.id.planYearly).performClick()
        dialog.requireView().findViewById<View>(R.id.btnContinue).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialog.isAdded)
        assertFalse(runBlocking { PrefsUtil(activity).getIsUserPro.first() })
    }
}
