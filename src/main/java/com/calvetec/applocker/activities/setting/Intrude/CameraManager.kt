package com.calvetec.applocker.activities.setting.Intrude

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.Camera
import androidx.core.content.ContextCompat

/**
 * Takes one still with the front camera, without a preview on screen. The platform camera API is
 * used because it needs no session and answers in a single callback.
 */
@Suppress("DEPRECATION")
class CameraManager(context: Context) {
    private val appContext = context.applicationContext

    /**
     * [onPicture] gets the JPEG bytes, or null where there is no front camera, no CAMERA
     * permission or the camera fails; the bytes may be empty when no frame came.
     */
    fun takePicture(onPicture: (ByteArray?) -> Unit) {
        val id = frontCameraId()
        if (id < 0 || ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            onPicture(null)
            return
        }
        var camera: Camera? = null
        try {
            camera = Camera.open(id)
            camera.setPreviewTexture(SurfaceTexture(0))
            camera.startPreview()
            camera.takePicture(null, null) { data, taken ->
                taken.release()
                onPicture(data)
            }
        } catch (e: Exception) {
            camera?.release()
            onPicture(null)
        }
    }

    private fun frontCameraId(): Int {
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) return id
        }
        return -1
    }
}
