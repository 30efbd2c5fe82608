package com.calvetec.applocker.utils

import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainUtilTest {

    @Test
    fun mainUtilAndDirectReadersShareTheDefaultPreferences() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
        val mainUtil = MainUtil.getInstance()

        // Written directly (as SplashActivity counts sessions), read through MainUtil.
        prefs.edit().putInt("SESSION_COUNT", 4).putBoolean("AUTOSTART_GIVEN", true).apply()
        assertEquals(4, mainUtil.getInt("SESSION_COUNT", 0))
        assertTrue(mainUtil.getBoolean("AUTOSTART_GIVEN", false))

        // Written through MainUtil, read directly (as BindingActivity reads the premium flag).
        mainUtil.putString("RECOVERY_EMAIL", "me@example.org")
        mainUtil.setPremium(true)
        assertEquals("me@example.org", prefs.getString("RECOVERY_EMAIL", null))
        assertTrue(prefs.getBoolean("isUserPro", false))
        assertEquals("", mainUtil.getString("never.written"))
    }
}
