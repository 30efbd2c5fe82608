package com.calvetec.applocker.activities.protect

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.hardware.fingerprint.FingerprintManager
import android.app.KeyguardManager
import android.preference.PreferenceManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calvetec.applocker.activities.setting.Intrude.PhoneUnlockedReceiver
import com.calvetec.applocker.db.CommonLockDB
import com.calvetec.applocker.model.CommLockInfo
import com.calvetec.applocker.ui.main.NewMainActivity
import com.calvetec.applocker.utils.LockPatternUtils
import com.calvetec.applocker.widget.LockPatternView
import com.calvetec.applocker.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import app.locker.fingerprint.applock.lockapps.R

/** Needs the main screen (ui.main.NewMainActivity) in the build. */
@RunWith(RobolectricTestRunner::class)
class UnlockAppActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = CommonLockDB.getInstance(app)!!
    private val keys = listOf(R.id.number0, R.id.number1, R.id.number2, R.id.number3, R.id.number4,
        R.id.number5, R.id.number6, R.id.number7, R.id.number8, R.id.number9)

    @Before
    fun lockedCamera() {
        db.clearAllTables()
        runBlocking { db.lockDao.insertApp(CommLockInfo().apply { packageName = "a.cam"; isLocked = true }) }
        LockPatternUtils(app).savePasscode("1234")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("LockSystem", "Passcode").commit()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "a.cam"
            applicationInfo = ApplicationInfo().apply { packageName = "a.cam"; nonLocalizedLabel = "Camera" }
        })
    }

    private fun open(from: String = "lock_from_finish") = Robolectric.buildActivity(
        UnlockAppActivity::class.java,
        Intent(app, UnlockAppActivity::class.java).putExtra("lock_package_name", "a.cam").putExtra("lock_from", from)
    ).setup().get()

    private fun UnlockAppActivity.enter(code: String) {
        code.forEach { findViewById<TextView>(keys[it - '0']).performClick() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private fun unlockBroadcast() = shadowOf(app).broadcastIntents.lastOrNull { it.action == "UNLOCK_ACTION" }

    @Test
    fun rightPasscodeUnlocksTheAppAndRecordsIt() {
        val activity = open()
        assertEquals("Camera", activity.findViewById<TextView>(R.id.tv_input_tip).text.toString())
        assertEquals(Color.WHITE, activity.findViewById<TextView>(R.id.editOne).currentTextColor)
        activity.enter("1234")

        val unlock = unlockBroadcast()!!
        assertEquals("a.cam", unlock.getStringExtra("LOCK_SERVICE_LASTAPP"))
        assertEquals(app.packageName, unlock.`package`)
        waitFor({ db.tempUnlockedInfoDao.getAllApps("a.cam") }) { it.isNotEmpty() }
        val stat = waitFor({ db.unlockInfoDao.getAllData() }) { it.isNotEmpty() }.single()
        assertEquals("a.cam", stat.packageName)
        assertTrue(stat.intDay in 1..7 && stat.timeGroup in 1..12 && stat.day.isNotEmpty())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rightPasscodeOnTheAppItselfOpensTheMainScreen() {
        val activity = open("lock_from_lock_main_activity")
        activity.enter("1234")
        assertEquals(NewMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertNull(unlockBroadcast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wrongPasscodeShowsTheTipAndCallsTheIntruderCapture() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("intrudeEnabled", true).commit()
        val activity = open()
        activity.enter("1243")

        assertEquals(app.getString(R.string.wrong_passcode_Tip), activity.findViewById<TextView>(R.id.unlock_fail_tip).text.toString())
        assertNull(unlockBroadcast())
        val wrong = shadowOf(app).broadcastIntents.last { it.action == "unlock_wrong" }
        assertEquals(PhoneUnlockedReceiver::class.java.name, wrong.component?.className)
        assertEquals("a.cam", wrong.getStringExtra("packageName"))
        assertEquals(false, wrong.getBooleanExtra("isRetry", true))
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun backFromALockedAppGoesHome() {
        val activity = open()
        activity.onBackPressed()
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        assertTrue(activity.isFinishing)
        assertNull(unlockBroadcast())
    }

    @Test
    fun fingerprintSuccessUnlocksTheApp() {
        val fingerprints = app.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager
        val fingerprintShadow = Shadow.extract<ShadowFingerprintManager>(fingerprints)
        fingerprintShadow.setIsHardwareDetected(true)
        fingerprintShadow.setDefaultFingerprints(1)
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setIsKeyguardSecure(true)
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT)
        val activity = open()
        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.viewFingerPrint).visibility)

        fingerprintShadow.authenticationSucceeds()
        ShadowLooper.idleMainLooper()

        assertEquals("a.cam", unlockBroadcast()!!.getStringExtra("LOCK_SERVICE_LASTAPP"))
        waitFor({ db.tempUnlockedInfoDao.getAllApps("a.cam") }) { it.isNotEmpty() }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun patternUnlocksTheAppAndAWrongOneCallsTheIntruderCapture() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("LockSystem", "Pattern")
            .putBoolean("intrudeEnabled", true).commit()
        LockPatternUtils(app).saveLockPattern(listOf(0 to 0, 1 to 1, 2 to 2, 2 to 1).map { LockPatternView.Cell.of(it.first, it.second) })
        val activity = open()
        val view = activity.findViewById<LockPatternView>(R.id.lock_pattern_view)
        assertEquals(android.view.View.VISIBLE, view.visibility)

        view.draw(0 to 0, 1 to 1, 2 to 2, 2 to 0)
        assertEquals(app.getString(R.string.password_error_count), activity.findViewById<TextView>(R.id.unlock_fail_tip).text.toString())
        assertEquals("a.cam", shadowOf(app).broadcastIntents.last { it.action == "unlock_wrong" }.getStringExtra("packageName"))
        assertNull(unlockBroadcast())

        view.draw(0 to 0, 1 to 1, 2 to 2, 2 to 1)
        assertEquals("a.cam", unlockBroadcast()!!.getStringExtra("LOCK_SERVICE_LASTAPP"))
        assertEquals("a.cam", waitFor({ db.unlockInfoDao.getAllData() }) { it.isNotEmpty() }.single().packageName)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun themeColoursTheKeysAndShuffledKeysStillEnterTheDigitTheyShow() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("themeId", 2).putString("themeColor", "#FF0000")
            .putString("themeBackground", "").putBoolean("lockRandomKeyboard", true).commit()
        val activity = open()
        val pad = keys.map { activity.findViewById<TextView>(it) }
        assertEquals(android.graphics.Color.RED, pad[5].currentTextColor)
        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.ivBackground).visibility)
        assertEquals((0..9).map { it.toString() }, pad.map { it.text.toString() }.sorted())

        "1234".forEach { digit -> pad.first { it.text.toString() == digit.toString() }.performClick() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("a.cam", unlockBroadcast()!!.getStringExtra("LOCK_SERVICE_LASTAPP"))
    }
}
