package com.calvetec.applocker.activities.newapp

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.utils.MainUtil
import com.calvetec.applocker.db.CommonLockDB
import com.calvetec.applocker.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewAppReceiverTest {
    @Test
    fun installOpensThePopupWhileItIsOn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val added = Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:a.cam"))
        NewAppReceiver().onReceive(app, added)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NewAppActivity::class.java.name to "a.cam", started.component?.className to started.getStringExtra("appName"))

        MainUtil.getInstance().putBoolean(AppConstants.IS_NEW_APP_POPUP_ENABLED, false)
        NewAppReceiver().onReceive(app, added)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun lockOnThePopupLocksTheApp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val dao = CommonLockDB.getInstance(app)!!.apply { clearAllTables() }.lockDao
        val intent = Intent(app, NewAppActivity::class.java).putExtra("appName", "a.cam")
        val activity = Robolectric.buildActivity(NewAppActivity::class.java, intent).setup().get()

        activity.findViewById<android.view.View>(com.calvetec.applocker.R.id.btnLock).performClick()

        waitFor({ dao.getAllLockedApps() }) { it.isNotEmpty() }
        assertEquals(true, activity.isFinishing)
    }
}
