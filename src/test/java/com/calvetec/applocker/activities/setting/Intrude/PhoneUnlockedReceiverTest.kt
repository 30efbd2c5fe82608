package com.calvetec.applocker.activities.setting.Intrude

import android.Manifest
import android.app.Application
import android.content.Intent
import android.hardware.Camera
import androidx.test.core.app.ApplicationProvider
import com.calvetec.applocker.db.CommonLockDB
import com.calvetec.applocker.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhoneUnlockedReceiverTest {
    @Suppress("DEPRECATION")
    @Test
    fun wrongEntrySavesAnIntruderRowAndPhoto() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val db = CommonLockDB.getInstance(app)!!.apply { clearAllTables() }
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        PhoneUnlockedReceiver().onReceive(app, Intent("unlock_wrong").putExtra("packageName", "a.cam"))

        val row = waitFor({ db.intruderDao.getAllData() }) { it.isNotEmpty() }.single()
        assertEquals("a.cam" to 1, row.packageName to row.count)
        assertTrue(File(row.filePath).length() > 0)
    }
}
