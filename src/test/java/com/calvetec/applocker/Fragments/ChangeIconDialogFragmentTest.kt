package com.calvetec.applocker.Fragments

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.calvetec.applocker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChangeIconDialogFragmentTest {

    @Test
    fun choosingTheCalculatorEnablesOnlyItsLauncherAlias() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ChangeIconDialogFragment()
        fragment.show(activity.supportFragmentManager, "ChangeIconDialogFragment")
        shadowOf(Looper.getMainLooper()).idle()

        fragment.requireView().findViewById<View>(R.id.flCalc).performClick()

        val pm = activity.packageManager
        fun state(alias: String) =
            pm.getComponentEnabledSetting(ComponentName(activity, "com.calvetec.applocker.$alias"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("CALCULATOR"))
        for (other in listOf("APPLOCK", "COMPASS", "RECORDER")) {
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(other))
        }
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.ivCalcSelected).visibility)
    }
}
