package com.calvetec.applocker.activities.setting.Intrude

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calvetec.applocker.R
import com.calvetec.applocker.db.CommonLockDB
import com.calvetec.applocker.model.IntrudeModel
import com.calvetec.applocker.utils.MainUtil
import com.calvetec.applocker.waitFor
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class IntrudeSelfieActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = CommonLockDB.getInstance(app)!!

    @Before
    fun grantCameraAndStorage() {
        db.clearAllTables()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // All-files access (Android 11 and later) is asked about the first external storage.
        ShadowEnvironment.addExternalDir("sdcard")
    }

    private fun intruder(date: String, time: String, count: Int) = runBlocking {
        db.intruderDao.insertIntruder(IntrudeModel().apply {
            packageName = app.packageName
            filePath = app.filesDir.resolve("intruder_$time.jpg").path
            dateTime = "$date $time"
            this.date = date
            this.count = count
        })
    }

    /** The rows of the list once the screen has loaded them, laid out. */
    private fun rows(activity: IntrudeSelfieActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.recycle_intruderlist)
        waitFor({ shadowOf(Looper.getMainLooper()).idle(); list.adapter }) { it != null }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun switchingOnEnablesCaptureAndTheListShowsTheCaptureFullSize() {
        intruder("2026-12-10", "09:15:00", 3)
        val activity = Robolectric.buildActivity(IntrudeSelfieActivity::class.java).setup().get()
        activity.findViewById<SwitchMaterial>(R.id.item_switch).performClick()
        assertTrue(MainUtil.getInstance().getBoolean("intrudeEnabled", false))

        val row = rows(activity).single()
        assertTrue(row.findViewById<TextView>(R.id.txt_time).text.endsWith(", 3 Times"))
        row.findViewById<View>(R.id.img_intrudeimage).performClick()
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.img_intruder_full))
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }
}
