package com.calvetec.applocker.utils

import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calvetec.applocker.widget.LockPatternView.Cell
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LockPatternUtilsTest {
    @Test
    fun savedPasscodeAndPatternAreAcceptedOthersRefused() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val utils = LockPatternUtils(context)
        utils.savePasscode("1234")
        assertTrue(utils.checkPasscode("1234"))
        assertFalse(utils.checkPasscode("1243"))
        assertNotEquals("1234", PreferenceManager.getDefaultSharedPreferences(context).getString("lock_pwd", null))

        val pattern = listOf(0, 1, 2, 5).map { Cell.of(it / 3, it % 3) }
        utils.saveLockPattern(pattern)
        assertTrue(utils.checkPattern(pattern))
        assertFalse(utils.checkPattern(pattern.reversed()))
    }
}
