package com.calvetec.applocker.base

import android.os.Looper
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calvetec.applocker.activities.protect.ForgotPasswordActivity
import com.calvetec.applocker.utils.AdUtilsKotlin
import com.calvetec.applocker.utils.MainUtil
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingActivityTest {
    @Test
    fun premiumStaysFalseWithTheUnpaidBilling() {
        // A stale paid flag in the preferences does not survive the billing answer.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putBoolean("isUserPro", true).commit()
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.getIsUserPro())
        assertFalse(MainUtil.getInstance().isUserPro)
        assertFalse(AdUtilsKotlin.isPremium)
    }
}
