package com.calvetec.applocker.start

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.locker.fingerprint.applock.lockapps.R
import com.calvetec.applocker.activities.games.NewGameActivity
import com.calvetec.applocker.activities.main.SplashActivity
import com.calvetec.applocker.activities.protect.FinalChangePasswordActivity
import com.calvetec.applocker.activities.protect.ForgotPasswordActivity
import com.calvetec.applocker.activities.protect.UnlockAppActivity
import com.calvetec.applocker.api.AnalysisClient
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.db.CommonLockDB
import com.calvetec.applocker.dialog.BottomSheetExitApp
import com.calvetec.applocker.model.CommLockInfo
import com.calvetec.applocker.services.LoadAppListService
import com.calvetec.applocker.services.LockService
import com.calvetec.applocker.services.NewMessagingService
import com.calvetec.applocker.ui.DialogForgotPassword
import com.calvetec.applocker.ui.main.NewMainActivity
import com.calvetec.applocker.ui.protect.ProtectFragment
import com.calvetec.applocker.ui.protect.fragment.ShowAppListFragment
import com.calvetec.applocker.ui.settings.SettingsFragment
import com.calvetec.applocker.utils.MainUtil
import com.calvetec.applocker.waitFor
import com.calvetec.usersync.UserSyncServer
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The app's jobs, each from the start or the screen as the app reaches it. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val util get() = MainUtil.getInstance()

    private fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun main(intent: Intent = Intent(app, NewMainActivity::class.java)) =
        Robolectric.buildActivity(NewMainActivity::class.java, intent).setup().get().also { idle() }
    private fun paywallShown() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title.toString() } == "Premium"
    private fun grantPermissions() {
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(android.app.AppOpsManager::class.java)).setMode(
            android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_ALLOWED)
    }
    private fun started() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun splashRoutesFirstRunToDefineAndLaterRunsToUnlock() {
        var splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LoadAppListService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        idle(AppConstants.SPLASH_WAIT_TIME + 500)
        assertEquals(FinalChangePasswordActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("logEvent: app_open") })

        util.putBoolean("is_lock", false); util.putBoolean("app_lock_state", true)
        generateSequence { shadowOf(app).nextStartedService }.count()
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val services = generateSequence { shadowOf(app).nextStartedService?.component?.className }.toList()
        assertEquals(listOf(LoadAppListService::class.java.name, LockService::class.java.name), services)
        idle(AppConstants.SPLASH_WAIT_TIME + 500)
        val unlock = shadowOf(splash).nextStartedActivity
        assertEquals(UnlockAppActivity::class.java.name, unlock.component?.className)
        assertEquals(app.packageName, unlock.getStringExtra("lock_package_name"))
    }

    @Test
    fun mainScreenTabsProTabServicesAndDeepLinks() {
        val main = main()
        assertEquals(LockService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        assertTrue(shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.isNotEmpty())
        assertEquals(5, util.getInt("vault_max_limit", 0))
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(3, tabs.tabCount)
        tabs.getTabAt(2)!!.select(); idle()
        assertTrue(paywallShown())
        assertEquals(0, tabs.selectedTabPosition)
        assertFalse(main.getIsUserPro())

        val settings = main(Intent(app, NewMainActivity::class.java).putExtra("type", "settings"))
        assertEquals(1, settings.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        main(Intent(app, NewMainActivity::class.java).putExtra("type", "games"))
        assertEquals(NewGameActivity::class.java.name, generateSequence { started() }.last())
    }

    @Test
    fun protectTabCountsSessionsAndAsksTheSecurityQuestion() {
        repeat(4) { Robolectric.buildActivity(SplashActivity::class.java).setup() }
        val protect = main().supportFragmentManager.fragments.filterIsInstance<ProtectFragment>().single()
        assertEquals(1, util.getInt(AppConstants.SESSION_COUNT, 0))
        assertTrue(protect.childFragmentManager.fragments.any { it is DialogForgotPassword })
        assertEquals(2, protect.requireView().findViewById<ViewPager2>(R.id.viewPagerTop).adapter!!.itemCount)
    }

    @Test
    fun appListSearchAndUnlockBehindTheAd() {
        val db = CommonLockDB.getInstance(app)!!.apply { clearAllTables() }
        runBlocking {
            db.lockDao.insertApp(listOf("a.cam" to "Camera", "a.mail" to "Mail", "a.maps" to "Maps").map { (p, n) ->
                CommLockInfo().apply { packageName = p; appName = n; isLocked = p == "a.maps" } })
        }
        grantPermissions()
        val main = main()
        fun list(type: Int) = main.supportFragmentManager.fragments.filterIsInstance<ShowAppListFragment>().first { it.type == type }.requireView()
        fun names(type: Int) = list(type).findViewById<RecyclerView>(R.id.rvUserApps)
            .let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).findViewById<android.widget.TextView>(R.id.appName).text.toString() } }
        fun shows(type: Int, vararg apps: String) = waitFor({ idle(100); names(type).sorted() }) { it == apps.toList() }
        shows(1, "Camera", "Mail")
        list(1).findViewById<SearchView>(R.id.searchApps).setQuery("cam", false)
        idle(300); assertEquals(2, names(1).size)
        shows(1, "Camera")

        main.supportFragmentManager.fragments.filterIsInstance<ProtectFragment>().single()
            .requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        shows(2, "Maps")
        list(2).findViewById<RecyclerView>(R.id.rvUserApps).getChildAt(0)
            .findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switchCompat).performClick()
        waitFor({ db.lockDao.findApp("a.maps") }) { it.none { r -> r.isLocked } }
    }

    @Test
    fun permissionDialogShowsTheMissingPermissionsAndReturnsOnceGranted() {
        val main = main()
        // Screens of earlier tests stay alive in this JVM: take the dialog of this one.
        fun android.content.Context.host(): android.content.Context =
            if (this is android.content.ContextWrapper && this !is android.app.Activity) baseContext.host() else this
        val dialog = ShadowDialog.getShownDialogs().last { it.context.host() === main }
        assertTrue(dialog.isShowing)
        val overlay = dialog.findViewById<android.view.View>(R.id.btnPermitOverlay)
        assertEquals(android.view.View.VISIBLE, overlay.visibility)
        overlay.performClick()
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        idle(2500)
        assertEquals(NewMainActivity::class.java.name, generateSequence { started() }.last())
    }

    @Test
    fun settingsSwitchesAreWrittenAndProCardsOpenThePaywall() {
        val main = main(Intent(app, NewMainActivity::class.java).putExtra("type", "settings"))
        val settings = main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single().binding!!
        settings.rlTouchId.switchId.performClick()
        settings.rlRandomKeyboard.switchId.performClick()
        assertFalse(util.getBoolean("touchId", true))
        assertTrue(util.getBoolean(AppConstants.LOCK_RANDOM_KEYBOARD, false))
        settings.rlThemes.clCard.performClick(); idle()
        assertTrue(paywallShown())
        assertEquals("Themes", util.getString("paywallSource", ""))
        settings.rlPasscode.clCard.performClick(); idle()
        assertEquals(FinalChangePasswordActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        settings.rlShare.clCard.performClick()
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=app.locker.fingerprint.applock.lockapps"))
    }

    @Test
    fun securityAnswerIsSavedAndRecoversThePasscode() {
        val main = main()
        DialogForgotPassword(false).show(main.supportFragmentManager, null); idle()
        val view = main.supportFragmentManager.fragments.filterIsInstance<DialogForgotPassword>().single().requireView()
        view.findViewById<RadioButton>(R.id.btn_first_pet).performClick()
        view.findViewById<EditText>(R.id.security_question_ans).setText("Blue Moon")
        view.findViewById<android.view.View>(R.id.btnSaveSecurityAns).performClick()
        assertEquals(AppConstants.FIRST_PET, util.getString(AppConstants.SECURITY_ANS_TYPE, ""))
        assertEquals("bluemoon", util.getString(AppConstants.FIRST_PET, ""))

        fun forgot() = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get().binding!!
        var screen = forgot()
        repeat(5) { screen.securityQuestionAns.setText("cat"); screen.btnRecoverNow.performClick() }
        assertTrue((screen.root.context as ForgotPasswordActivity).isFinishing)
        screen = forgot()
        screen.securityQuestionAns.setText("blue Moon"); screen.btnRecoverNow.performClick()
        val next = shadowOf(screen.root.context as ForgotPasswordActivity).nextStartedActivity
        assertEquals(FinalChangePasswordActivity::class.java.name, next.component?.className)
    }

    @Test
    fun exitSheetClosesTheApp() {
        val main = main()
        BottomSheetExitApp().show(main.supportFragmentManager, null); idle()
        main.supportFragmentManager.fragments.filterIsInstance<BottomSheetExitApp>().single()
            .requireView().findViewById<android.view.View>(R.id.btnExitApp).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun pushMessageIsNotifiedAndOpensItsLink() {
        val service = Robolectric.buildService(NewMessagingService::class.java).create().get()
        service.deliver(RemoteMessage(mapOf("title" to "Hi", "body" to "News", "link" to "https://example.com/a"))).get()
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Hi", shadowOf(n).contentTitle)
        assertEquals("https://example.com/a", shadowOf(n.contentIntent).savedIntent.dataString)
    }

    @Test
    fun mainScreenRegistersTheUserWithTheSyncServer() {
        val server = UserSyncServer.start(null, 0)
        try {
            System.setProperty(AnalysisClient.BASE_URL_PROPERTY, server.baseUrl())
            main()
            val saved = waitFor({ idle(100); server.received() }) { it.isNotEmpty() }.first()
            assertEquals("/saveUser", saved.path)
            assertNotNull(waitFor({ idle(100); app.getSharedPreferences("MyPrefsFile", 0).getString("userId", null) }) { it != null })
        } finally {
            System.clearProperty(AnalysisClient.BASE_URL_PROPERTY)
            server.stop()
        }
    }
}
