package com.calvetec.applocker.activities.protect

import android.graphics.Color
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calvetec.applocker.services.LockService
import com.calvetec.applocker.ui.main.NewMainActivity
import com.calvetec.applocker.utils.LockPatternUtils
import com.calvetec.applocker.utils.MainUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import app.locker.fingerprint.applock.lockapps.R

/** Needs the main screen (ui.main.NewMainActivity) and LockService in the build. */
@RunWith(RobolectricTestRunner::class)
class FinalChangePasswordActivityTest {
    private val keys = listOf(R.id.number0, R.id.number1, R.id.number2, R.id.number3, R.id.number4,
        R.id.number5, R.id.number6, R.id.number7, R.id.number8, R.id.number9)

    private fun FinalChangePasswordActivity.enter(code: String) {
        code.forEach { findViewById<TextView>(keys[it - '0']).performClick() }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    }

    @Test
    fun passcodeEnteredTwiceIsSavedAndOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(FinalChangePasswordActivity::class.java).setup().get()
        val tip = activity.findViewById<TextView>(R.id.tv_input_tip)

        activity.enter("1234")
        assertEquals("Re-enter new passcode", tip.text.toString())
        assertEquals(Color.WHITE, activity.findViewById<TextView>(R.id.editOne).currentTextColor)
        activity.enter("1243")
        assertEquals("Passcode do not match", tip.text.toString())
        assertFalse(MainUtil.getInstance().getBoolean("app_lock_state", false))
        assertFalse(LockPatternUtils(activity).checkPasscode("1243"))

        activity.enter("1234")
        assertTrue(LockPatternUtils(activity).checkPasscode("1234"))
        assertFalse(LockPatternUtils(activity).checkPasscode("1243"))
        assertTrue(MainUtil.getInstance().getBoolean("app_lock_state", false))
        assertFalse(MainUtil.getInstance().getBoolean("is_lock", true))
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        assertEquals(NewMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(LockService::class.java.name, app.nextStartedService.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun switchingToPatternAndBackStartsThePasscodeAgain() {
        val activity = Robolectric.buildActivity(FinalChangePasswordActivity::class.java).setup().get()
        val switch = activity.findViewById<TextView>(R.id.txt_switchtopattern)
        activity.enter("1234")
        switch.performClick()
        switch.performClick()
        activity.enter("5678")
        assertEquals("Re-enter new passcode", activity.findViewById<TextView>(R.id.tv_input_tip).text.toString())
        activity.enter("5678")
        assertTrue(LockPatternUtils(activity).checkPasscode("5678"))
    }

    @Test
    fun patternDrawnTwiceIsSavedAndATooShortOneRefused() {
        val activity = Robolectric.buildActivity(FinalChangePasswordActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.txt_switchtopattern).performClick()
        ShadowLooper.idleMainLooper()
        val view = activity.findViewById<com.calvetec.applocker.widget.LockPatternView>(R.id.lock_pattern_view)
        val tip = activity.findViewById<TextView>(R.id.tv_input_tip)

        view.draw(0 to 0, 0 to 1, 0 to 2)
        assertEquals(activity.getString(R.string.lock_recording_incorrect_too_short, 4), tip.text.toString())
        view.draw(0 to 0, 0 to 1, 0 to 2, 1 to 2)
        assertEquals(activity.getString(R.string.lock_need_to_confirm), tip.text.toString())
        view.draw(0 to 0, 0 to 1, 0 to 2, 1 to 1)
        assertEquals(activity.getString(R.string.lock_need_to_unlock_wrong), tip.text.toString())
        assertFalse(MainUtil.getInstance().getBoolean("app_lock_state", false))
        view.draw(0 to 0, 0 to 1, 0 to 2, 1 to 2)

        val cells = listOf(0 to 0, 0 to 1, 0 to 2, 1 to 2).map { com.calvetec.applocker.widget.LockPatternView.Cell.of(it.first, it.second) }
        assertTrue(LockPatternUtils(activity).checkPattern(cells))
        assertEquals("Pattern", android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getString("LockSystem", ""))
        assertTrue(MainUtil.getInstance().getBoolean("app_lock_state", false))
        assertEquals(NewMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
